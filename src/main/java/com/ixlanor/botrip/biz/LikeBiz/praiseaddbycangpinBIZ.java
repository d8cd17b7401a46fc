/*
 * Takes busid first, then actid, and passes them to praiseaddbycangpinDAO in that order, returning
 * its string.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praiseaddbycangpinDAO;

public class praiseaddbycangpinBIZ {
    public static String praiseaddbycangpin(String busid,String actid){
        return praiseaddbycangpinDAO.praiseaddbycangpin(busid,actid);
    }
}
