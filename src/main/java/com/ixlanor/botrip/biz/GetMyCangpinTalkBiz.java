/*
 * Fetches a user's collection-item talk entries by passing the string page index, page rows and
 * user id, in that order, to GetMyCangpinTalkDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMyCangpinTalkDao;
import com.ixlanor.botrip.model.Mycenter.GetMyCangpinTalkModel;

import java.util.List;

public class GetMyCangpinTalkBiz {
	public static List<GetMyCangpinTalkModel> getMyCangpinTalk(String PageIndex, String PageRows, String UserId){
		return GetMyCangpinTalkDao.getMyCangpinTalk(PageIndex, PageRows, UserId);
	}
}
