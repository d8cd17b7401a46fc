/*
 * Groups the add and revoke calls for favourites of three kinds: museums, collection items and
 * activities. Each kind has its own add DAO class and its own revoke DAO class. All calls are
 * keyed by user id, business id and organization code, and each returns the DAO's string result
 * unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CangpinAddCollectDao;
import com.ixlanor.botrip.dao.CangpinRevokeCollectDao;
import com.ixlanor.botrip.dao.MuseumAddCollectDao;
import com.ixlanor.botrip.dao.MuseumRevokeCollectDao;
import com.ixlanor.botrip.dao.MyCenterActiveAddCollectDao;
import com.ixlanor.botrip.dao.MyCenterActiveRevokeCollectDao;

/**
 * 收藏添加与取消业务层
 */
public class MesueumAddCollectBiz {
   public static String add(String userId, String busId, String orgCode){
       return MuseumAddCollectDao.add(userId, busId, orgCode);
   }
    public static String revoke(String userId, String busId, String orgCode){
        return MuseumRevokeCollectDao.revoke(userId, busId, orgCode);
    }

    /**
     * Collection-item favourites go through their own DAO classes, so these calls never reach the
     * museum add or revoke DAO.
     */
    public static String addCangpin(String userId, String busId, String orgCode){
        return CangpinAddCollectDao.add(userId, busId, orgCode);
    }

    public static String revokeCangpin(String userId, String busId, String orgCode){
        return CangpinRevokeCollectDao.revoke(userId, busId, orgCode);
    }
    public static String addActive(String userId, String busId, String orgCode){
        return MyCenterActiveAddCollectDao.add(userId, busId, orgCode);
    }
    public static String revokeActive(String userId, String busId, String orgCode){
        return MyCenterActiveRevokeCollectDao.revoke(userId, busId, orgCode);
    }

}
