/*
 * Submits a user's star rating for a museum item and returns the DAO's string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MuseumRatingDao;

/**
 * 博物馆评分业务层
 */
public class MuseumRatingBiz {
   public static String postMuseumRating(String userId, String busId, String star, String orgCode){
       return MuseumRatingDao.postRating(userId, busId, star, orgCode);
   }
}
