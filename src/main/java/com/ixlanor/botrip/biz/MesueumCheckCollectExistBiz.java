/*
 * Checks whether a user has already favourited a museum, collection item or activity. Each check
 * goes to the DAO class for that kind, using the same three keys as the matching add and revoke
 * calls.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CangpinCheckCollectExistDao;
import com.ixlanor.botrip.dao.MesuemCheckCollectExistDao;
import com.ixlanor.botrip.dao.MyCenterActiveCheckCollectExistDao;

/**
 * 收藏是否存在检查业务层
 */
public class MesueumCheckCollectExistBiz {
   public static String isExist(String userId, String busId, String orgCode){
       return MesuemCheckCollectExistDao.isExist(userId, busId, orgCode);
   }

    public static String isCangpinExist(String userId, String busId, String orgCode){
        return CangpinCheckCollectExistDao.isExist(userId, busId, orgCode);
    }
    public static String isActiveExist(String userId, String busId, String orgCode){
        return MyCenterActiveCheckCollectExistDao.isExist(userId, busId, orgCode);
    }
}
