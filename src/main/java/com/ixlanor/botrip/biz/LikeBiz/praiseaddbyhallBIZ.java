/*
 * Passes busid, then actid, to praiseaddbyhallDAO in the order received and returns its string.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praiseaddbyhallDAO;

public class praiseaddbyhallBIZ {
    public static String praiseaddbyhall(String busid,String actid){
        return praiseaddbyhallDAO.praiseaddbyhall(busid,actid);
    }

}
