/*
 * Looks up museum info for an org code and hall id by passing both to
 * GetHallMuseumInfoByHallIdDao. It returns the same model type as GetMuseumInfoByOrgCodeBiz.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetHallMuseumInfoByHallIdDao;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.List;

public class GetHallMuseumInfoByHallIdBiz {
	public static List<GetMuseumInfoByOrgCodeModel> GetMuseumInfoByOrgCode(String OrgCode,String hallid){
		return GetHallMuseumInfoByHallIdDao.GetMuseumInfoByOrgCode(OrgCode,hallid);
	}
}
