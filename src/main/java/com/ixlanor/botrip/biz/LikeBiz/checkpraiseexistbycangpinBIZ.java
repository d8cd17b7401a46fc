/*
 * Passes actid and busid straight to checkpraiseexistbycangpinDAO and returns whatever string it
 * yields, with no validation here.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.checkpraiseexistbycangpinDAO;

public class checkpraiseexistbycangpinBIZ {

    public static String checkpraiseexistbycangpin(String actid,String busid){
        return checkpraiseexistbycangpinDAO.checkpraiseexistbycangpin(actid,busid);
    }

}
