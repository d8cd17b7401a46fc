/*
 * Passes actid and busid to praisedeletebyhallDAO and returns its string result as given.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praisedeletebyhallDAO;

public class praisedeletebyhallBIZ {
    public static String praisedeletebyhall(String actid,String busid){
        return praisedeletebyhallDAO.praisedeletebyhall(actid,busid);
    }

}
