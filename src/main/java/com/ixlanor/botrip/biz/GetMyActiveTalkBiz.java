/*
 * Fetches a user's activity talk entries by passing the string page index, page rows and user id,
 * in that order, to GetMyActiveTalkDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMyActiveTalkDao;
import com.ixlanor.botrip.model.Mycenter.GetMyActiveTalkModel;

import java.util.List;

public class GetMyActiveTalkBiz {
	public static List<GetMyActiveTalkModel> getMyActiveTalk(String PageIndex, String PageRows, String UserId){
		return GetMyActiveTalkDao.getMyActiveTalk(PageIndex, PageRows, UserId);
	}
}
