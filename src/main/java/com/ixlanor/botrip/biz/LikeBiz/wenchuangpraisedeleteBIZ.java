/*
 * Passes busid and newid unchanged to wenchuangpraisedeleteDAO.wenchuangpraisedelete and returns
 * the string it gives back.
 */
package com.ixlanor.botrip.biz.LikeBiz;

import com.ixlanor.botrip.dao.LikeDao.wenchuangpraisedeleteDAO;

public class wenchuangpraisedeleteBIZ {
     public static String wenchuangpraisedelete(String busid, String newid) {
       return wenchuangpraisedeleteDAO.wenchuangpraisedelete(busid,newid);//执行文创点赞删除
     }
}
