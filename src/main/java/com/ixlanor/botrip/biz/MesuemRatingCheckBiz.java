/*
 * Runs two lookups on one user and business id pair, a rating check and the user's own star value,
 * and returns both as DAO strings.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MesuemRatingCheckDao;

public class MesuemRatingCheckBiz {
    public static String checkRating(String userId, String busId){
        return MesuemRatingCheckDao.checkRating(userId, busId);
    }

    public static String getMyStar(String userId, String busId){
        return  MesuemRatingCheckDao.getMyStar(userId,busId);
    }


}
