/*
 * Returns CalendarDao's calendar models for the given http value and org code, passing both
 * through unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CalendarDao;
import com.ixlanor.botrip.model.CalendarMode.CalendarModel;

import java.util.List;

public class CalendarBiz {
	public static List<CalendarModel> getCalendarDao(String http,String orgCode){
		return CalendarDao.getCalendarDao(http,orgCode);
	}
}
