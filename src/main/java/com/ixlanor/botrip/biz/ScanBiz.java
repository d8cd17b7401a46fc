/*
 * Looks up collection items by the code read from a scan and returns the DAO's list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ScanDao;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.List;

/**
 * 
 * 根据扫码后得到的code值查询 到业务逻辑层.
 * 
 */
public class ScanBiz {
    public static List<CangpinModel> getCangPinDao(String code){
        return ScanDao.getCangPinDao(code);
    }
}
