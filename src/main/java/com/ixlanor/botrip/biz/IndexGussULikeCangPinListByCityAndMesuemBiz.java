/*
 * Returns one page of recommended collection items; unlike the featured-list business class, it
 * takes no province, city or museum filter.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.IndexGussULikeCangPinListByCityAndMesuemDao;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.List;

/**
 * 
 * 猜你喜欢藏品 业务逻辑层.
 * 
 */
public class IndexGussULikeCangPinListByCityAndMesuemBiz {
    public static List<CangpinModel> getIndexGussULikeCangPinList(String amount, String rows){
        return IndexGussULikeCangPinListByCityAndMesuemDao.getCangPinDao(amount, rows);
    }
}
