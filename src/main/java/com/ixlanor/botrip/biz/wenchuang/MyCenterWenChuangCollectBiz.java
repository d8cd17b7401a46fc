/*
 * Three static methods share MyCenterWenChuangCollectDao for adding, revoking and checking a
 * collect entry keyed by userId and busId, each returning the DAO's string result unchanged.
 */
package com.ixlanor.botrip.biz.wenchuang;

import com.ixlanor.botrip.dao.wenchuang.MyCenterWenChuangCollectDao;

public class MyCenterWenChuangCollectBiz {
    /**
     * No state is kept here, so callers decide whether to check before adding or revoking.
     */
    public static String AddWenChuangCollect(String userId, String busId, String device) {
        return MyCenterWenChuangCollectDao.AddWenChuangCollect(userId, busId, device);
    }

    public static String revokeWenChuangCollect(String userId, String busId, String device) {
        return MyCenterWenChuangCollectDao.revokeWenChuangCollect(userId, busId);
    }

    public static String checkWenChuangCollectExist(String userId, String busId, String device) {
        return MyCenterWenChuangCollectDao.checkWenChuangCollectExist(userId, busId);
    }
}
