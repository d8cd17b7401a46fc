/*
 * Holds paged collection-item lookups. getCategoryDao forwards a category query, with string
 * paging and a hall filter, to CangPinDao.getCangPinDao. getMyCenterCangpinDao forwards a user's
 * int-paged query to MyCenterCangPinDao.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CangPinDao;
import com.ixlanor.botrip.dao.MyCenterCangPinDao;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.List;

/**
* @category 博物馆藏品--调用带分页的请求web接口
*                     
*/
public class CangpinBiz {
	public static List<CangpinModel> getCategoryDao(String orgCode, String CategoryInfoId,String PageIndex,String PageRows,String hall){
		return CangPinDao.getCangPinDao(orgCode, CategoryInfoId, PageIndex, PageRows,hall);
	}
	public static List<CangpinModel> getMyCenterCangpinDao(String userid,int pageIndex,int pageRows){
		return MyCenterCangPinDao.getCangPinDao(userid, pageIndex, pageRows);
	}
}
