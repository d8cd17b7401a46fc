/*
 * Returns one page of comments for a museum, passing integer amount and rows and the organization
 * code to the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MuseumCommentlistDao;
import com.ixlanor.botrip.model.MuseumModel.MuseumCommentlistModel;

import java.util.List;

/**
 * 博物馆评论业务层
 */
public class MuseumCommentlistBiz {
   public static List<MuseumCommentlistModel> getMuseumcommentlist(int amount, int rows, String OrgCode){
       return MuseumCommentlistDao.getMuseumcommentlist(amount, rows, OrgCode);
   }
}
