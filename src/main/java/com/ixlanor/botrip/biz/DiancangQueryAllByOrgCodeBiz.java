/*
 * Delegates a paged query for all items of an org code to DiancangQueryAllByOrgCodeDao, passing
 * the org code, page index and row count through unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.DiancangQueryAllByOrgCodeDao;
import com.ixlanor.botrip.model.DianCangModel.DiancangQueryAllByOrgCodeModel;

import java.util.List;

public class DiancangQueryAllByOrgCodeBiz {
	public static List<DiancangQueryAllByOrgCodeModel> getqueryallbyOrgCode(String orgCode,int pageIndex,int pageRows){
		return DiancangQueryAllByOrgCodeDao.getqueryallbyOrgCode(orgCode,pageIndex,pageRows);
	}
}
