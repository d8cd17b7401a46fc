/*
 * Forwards actid and busid to praisedeletebycangpinDAO.praisedeletebycangpin and returns the
 * string result without altering or checking it.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praisedeletebycangpinDAO;

public class praisedeletebycangpinBIz {
    public static String praisedeletebycangpin(String actid,String busid){
        return praisedeletebycangpinDAO.praisedeletebycangpin(actid,busid);
    }
}
