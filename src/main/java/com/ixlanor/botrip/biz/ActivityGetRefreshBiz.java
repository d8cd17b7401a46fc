/*
 * Delegates to ActivityGetRefreshDao with the org code and number unchanged, and returns its list
 * of ActivityGetRefreshModel items.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ActivityGetRefreshDao;
import com.ixlanor.botrip.model.Activitys.ActivityGetRefreshModel;

import java.util.List;

/**
 * 
 * 类描述：获取更新时间
 */
public class ActivityGetRefreshBiz {
	public static List<ActivityGetRefreshModel> getactivitygetfresh(String orgCode, int number){
		return ActivityGetRefreshDao.getactivitygetfresh(orgCode,number);
	}
}
