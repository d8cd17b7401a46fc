/*
 * Its single static method passes busId and newId to wenchuangpraiseaddDAO.wenchuangpraiseadd and
 * returns that string.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.wenchuangpraiseaddDAO;

public class wenchuangpraiseaddBIZ {
    public static String wenchuangpraiseaddDAO(String busId, String newId) {
        return wenchuangpraiseaddDAO.wenchuangpraiseadd(busId, newId);
    }
}
