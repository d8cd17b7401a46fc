/*
 * Forwards the ten string fields of an activity sign-up, in order, to ActiveSubmitDao.sub and
 * returns the string that call produces.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ActiveSubmitDao;

public class ActiveSubmitBiz {
	public static String ActiveSubmitDao(String orgCode, String activityId,
			String viewerId, String contact, String Tel, String Num,
			String email, String Qq, String content,String idcard) {
		return ActiveSubmitDao.sub(orgCode, activityId, viewerId, contact, Tel,
				Num, email, Qq, content,idcard);
	}
}
