/*
 * Cancels a user's activity sign-up by report id, or checks that sign-up; both calls go through
 * the same DAO class.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MyActiveRevokeDao;

/**
 * 我的活动报名取消与检查业务层
 */
public class MyActivityRevokeBiz {
   public static String MyActiveRevokeDao(String userid, String reportId){
       return MyActiveRevokeDao.sub(userid, reportId);
   }

    public static String checkActiveApp(String userId, String reportId){
        return MyActiveRevokeDao.checkActiveApp(userId, reportId);
    }
}
