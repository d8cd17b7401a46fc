/*
 * Hands actid and busid to checkpraiseexistbyzixunDAO and returns its string result unchanged,
 * without caching or validation.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.checkpraiseexistbyzixunDAO;

public class checkpraiseexistbyzixunBIZ {

    public static String checkpraiseexistbyzixun(String actid,String busid){
        return checkpraiseexistbyzixunDAO.checkpraiseexistbyzixun(actid,busid);
    }

}
