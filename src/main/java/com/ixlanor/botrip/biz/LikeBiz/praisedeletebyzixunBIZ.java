/*
 * Forwards busId, then newId, to praisedeletebyzixunDAO and returns its string result unchanged.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.praisedeletebyzixunDAO;

public class praisedeletebyzixunBIZ {


    public static String praisedeletebyzixun(String busId,String newId){
      return praisedeletebyzixunDAO.praisedeletebyzixun(busId,newId);


    }

}
