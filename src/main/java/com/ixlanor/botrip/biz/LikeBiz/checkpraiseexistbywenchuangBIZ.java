/*
 * Forwards actid and busid to checkpraiseexistbywenchuangDAO and returns its string result; null
 * or empty ids reach the DAO untouched.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.checkpraiseexistbywenchuangDAO;

public class checkpraiseexistbywenchuangBIZ {
    public static String checkpraiseexistbywenchuang(String actid, String busid) {
        return checkpraiseexistbywenchuangDAO.checkpraiseexistbywenchuang(actid, busid);
    }

}
