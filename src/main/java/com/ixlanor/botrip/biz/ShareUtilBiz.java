/*
 * Records shares of museums, collection items, news, cultural-creative products and activities.
 * Each method forwards the user id, business id and organization code to the matching method of
 * one DAO class, and returns its string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ShareUtilDao;

/**
 * 分享公用业务层
 */
public class ShareUtilBiz {
   public static String shareMuseum(String userId, String busId, String orgCode){
       return ShareUtilDao.shareMesuem(userId, busId, orgCode);
   }

    public static String shareCanPing(String userId, String busId, String orgCode){
        return ShareUtilDao.shareCanping(userId, busId, orgCode);
    }

    public static String shareNews(String userId, String busId, String orgCode){
        return ShareUtilDao.shareNews(userId, busId, orgCode);
    }
    public static String shareWenChuang(String userId, String busId, String orgCode){
        return ShareUtilDao.shareWenChuang(userId, busId, orgCode);
    }
    public static String shareActive(String userId, String busId, String orgCode){
        return ShareUtilDao.shareActive(userId, busId, orgCode);
    }
}
