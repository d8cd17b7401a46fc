/*
 * Hands actid and busid to praisedeletebyactiveDAO and returns its string result unchanged; this
 * layer adds no logic.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praisedeletebyactiveDAO;

public class praisedeletebyactiveBIZ {
     public static String praisedeletebyactive(String actid,String busid){
         return praisedeletebyactiveDAO.praisedeletebyactive(actid,busid);
     }

}
