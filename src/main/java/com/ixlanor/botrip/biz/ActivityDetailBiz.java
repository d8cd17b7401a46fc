/*
 * Fetches activity details by org code and id by delegating directly to ActivityDetailDao and
 * returning its list as is.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ActivityDetailDao;
import com.ixlanor.botrip.model.Activitys.ActivityDetailModel;

import java.util.List;

public class ActivityDetailBiz {
	public static List<ActivityDetailModel> getActivitydetail(String orgCode,
			String id) {
		return ActivityDetailDao.getActivitydetail(orgCode, id);
	}

}
