/*
 * Delegates to checkpraiseexistbyhallDAO with actid and busid in the same order and returns its
 * string result.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.checkpraiseexistbyhallDAO;

public class checkpraiseexistbyhallBIZ {
    public static String checkpraiseexistbyhall(String actid,String busid){
        return checkpraiseexistbyhallDAO.checkpraiseexistbyhall(actid,busid);
    }

}
