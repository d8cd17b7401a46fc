/*
 * Holds two pass-throughs for activity lists. getActivityList forwards paging and location filters
 * to ActivityListDao, while getMyCollectActiveList sends a viewer's paging request to
 * MyCollectActiveDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ActivityListDao;
import com.ixlanor.botrip.dao.MyCollectActiveDao;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.List;

/**
 * 
 * 类描述：请求web活动列表
 */
public class ActivityListBiz {
	public static List<ActivityListModel> getActivityList(String viewerId, String pageIndex, String pageRows,String province,String city,String museumName){
		return ActivityListDao.getActivityList(viewerId, pageIndex, pageRows,province,city,museumName);
	}
	/**
	 * Paging values here are ints, unlike the string page values taken by getActivityList.
	 */
	public static List<ActivityListModel> getMyCollectActiveList(String viewerId, int pageIndex, int pageRows){
		return MyCollectActiveDao.getActivityList(viewerId, pageIndex, pageRows);
	}
}
