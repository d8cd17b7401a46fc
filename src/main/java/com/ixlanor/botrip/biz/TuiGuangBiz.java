/*
 * Returns one page of promotion entries, forwarding integer amount and rows to the DAO unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.TuiGuangDao;
import com.ixlanor.botrip.model.TuiGuang.TuiGuangModel;

import java.util.List;

/**
 * 
 * 推广列表 业务层.
 * 
 */
public class TuiGuangBiz {
    public static List<TuiGuangModel> getTuiGuang(int amount, int rows){
       return TuiGuangDao.getTuiGuang(amount,rows);

    }
}
