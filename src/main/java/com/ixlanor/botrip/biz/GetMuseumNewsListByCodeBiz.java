/*
 * Provides museum news lookups through GetMuseumNewsListByCodeDao: one list is paged by org code,
 * the other is selected by a type string.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMuseumNewsListByCodeDao;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;

import java.util.List;

/**
* @category 博物馆动态列表
*/
public class GetMuseumNewsListByCodeBiz {
	public static List<GetMuseumNewsListByCodeModel> getGetMuseumNewsListByCodeByJson(int pageIndex,int pageRows,String orgCode){
		return GetMuseumNewsListByCodeDao.getGetMuseumNewsListByCodeByJson(pageIndex,pageRows,orgCode);
	}
	/**
	 * Takes no paging values or org code; the type string is the only value passed to the DAO.
	 */
	public static List<GetMuseumNewsListByCodeModel> getHangYeNews(String type){
		return GetMuseumNewsListByCodeDao.getHangYeNews(type);
	}
}
