/*
 * Holds two news-list pass-throughs that both return GetBusinessNewsListByCodeModel. One pages an
 * org code's list through GetBusinessNewsListByCodeDao; the other pages a user's list through
 * MycenterNewsListDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetBusinessNewsListByCodeDao;
import com.ixlanor.botrip.dao.MycenterNewsListDao;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.List;

/**
* 
* @category 获取商家动态列表
*                     
*/
public class GetBusinessNewsListByCodeBiz {
	public static List<GetBusinessNewsListByCodeModel> getGetBusinessNewsListByCodeByJson(int pageIndex, int pageRows, String orgCode) {
		return GetBusinessNewsListByCodeDao.getGetBusinessNewsListByCodeByJson(pageIndex, pageRows, orgCode);
	}
	/**
	 * Argument order differs from the first method: the user id comes first here and is passed to
	 * the DAO first as well.
	 */
	public static List<GetBusinessNewsListByCodeModel> getMyCenterNewsList(String userid, int pageIndex, int pageRows) {
		return MycenterNewsListDao.getGetBusinessNewsListByCodeByJson(userid, pageIndex, pageRows);
	}
}
