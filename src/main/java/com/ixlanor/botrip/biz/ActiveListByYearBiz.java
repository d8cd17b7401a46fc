/*
 * Forwards a year-and-month activity list request to ActiveListByYearDao.getActivityListByYear,
 * passing all six string parameters in the same order, and returns its list unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ActiveListByYearDao;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.List;

public class ActiveListByYearBiz {
	public static List<ActivityListModel> ActiveListByYearDao(String userId,
			String orgCode, String pageIndex, String pageRows, String year,
			String month) {
		return ActiveListByYearDao.getActivityListByYear(userId, orgCode, pageIndex, pageRows, year, month);
	}
}
