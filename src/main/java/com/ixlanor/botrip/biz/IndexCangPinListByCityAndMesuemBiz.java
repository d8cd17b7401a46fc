/*
 * Supplies the home page's featured collection items, filtered by province, city and museum name
 * and paged by amount and rows, all passed as strings.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.IndexCangPinListByCityAndMesuemDao;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.List;

/**
 * 
 * 馆藏精品 业务逻辑层.
 * 
 */
public class IndexCangPinListByCityAndMesuemBiz {
    public static List<CangpinModel> getIndexCangPinList(String amount, String rows, String province, String city, String museumName){
        return IndexCangPinListByCityAndMesuemDao.getCangPinDao(amount, rows, province, city, museumName);
    }
}
