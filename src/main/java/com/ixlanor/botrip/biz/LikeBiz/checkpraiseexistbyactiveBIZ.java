/*
 * Forwards actid and busid to checkpraiseexistbyactiveDAO.checkpraiseexistbyactive and returns its
 * string result unchanged, with no checks here.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.checkpraiseexistbyactiveDAO;

public class checkpraiseexistbyactiveBIZ {
    public static String checkpraiseexistbyactive(String actid,String busid){
        return checkpraiseexistbyactiveDAO.checkpraiseexistbyactive(actid, busid);
    }



}
