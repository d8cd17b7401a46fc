/*
 * Adds, revokes and checks news favourites for a user. All three calls go to one DAO class with
 * the same user id, business id and organization code, and each returns the DAO's string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MyCenterNewsCollectDao;

public class MyCenterNewsCollectBiz {
    public static String AddNewsCollect(String userId, String busId, String orgCode){
        return MyCenterNewsCollectDao.AddNewsCollect(userId, busId, orgCode);
    }

    public static String revokeNewsCollect(String userId, String busId, String orgCode){
        return MyCenterNewsCollectDao.revokeNewsCollect(userId, busId, orgCode);
    }

    public static String checkNewsCollectExist(String userId, String busId, String orgCode){
        return MyCenterNewsCollectDao.checkNewsCollectExist(userId, busId, orgCode);
    }
}
