/*
 * Forwards actid and busid to praiseaddbyactiveDAO and returns the string it produces, unchanged.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praiseaddbyactiveDAO;

public class praiseaddbyactiveBIZ {
    public static String praiseaddbyactive(String actid,String busid){
        return praiseaddbyactiveDAO.praiseaddbyactive(actid,busid);
    }

}
