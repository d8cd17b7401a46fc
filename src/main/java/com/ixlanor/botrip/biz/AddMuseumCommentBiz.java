/*
 * Forwards a museum comment's hall id, user id, content and addr to AddMuseumCommentDao and
 * returns its string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.AddMuseumCommentDao;

public class AddMuseumCommentBiz {
	public static String  addMuseumComment(String hallid,String userid, String content, String addr){

		return AddMuseumCommentDao.addMuseumComment(hallid, userid, content, addr);
	}

}
