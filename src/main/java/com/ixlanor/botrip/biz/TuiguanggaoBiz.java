/*
 * Returns promotional advertisements, passing a single integer amount to the DAO and returning its
 * list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.TuiguanggaoDao;
import com.ixlanor.botrip.model.GuangGao.TuiguanggaoModel;

import java.util.List;

/**
 * 
 * 推广广告 到业务逻辑层.
 * 
 */
public class TuiguanggaoBiz {
    public static List<TuiguanggaoModel> getGuanggao(int amount){
       return TuiguanggaoDao.getGuanggao(amount);

    }
}
