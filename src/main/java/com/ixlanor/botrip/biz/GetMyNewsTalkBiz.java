/*
 * Fetches a user's news talk entries by passing the string page index, page rows and user id, in
 * that order, to GetMyNewsTalkDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMyNewsTalkDao;
import com.ixlanor.botrip.model.Mycenter.GetMyNewsTalkModel;

import java.util.List;

public class GetMyNewsTalkBiz {
	public static List<GetMyNewsTalkModel> getMyNewsTalk(String PageIndex, String PageRows, String UserId){
		return GetMyNewsTalkDao.getMyNewsTalk(PageIndex, PageRows, UserId);
	}
}
