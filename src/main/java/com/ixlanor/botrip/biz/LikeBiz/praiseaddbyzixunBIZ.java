/*
 * Forwards busId, then newId, to praiseaddbyzixunDAO and returns its string result unchanged.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praiseaddbyzixunDAO;

public class praiseaddbyzixunBIZ {
    public static String praiseaddbyzixun(String busId,String newId) {
      return praiseaddbyzixunDAO.praiseaddbyzixun(busId,newId);
    }

}
