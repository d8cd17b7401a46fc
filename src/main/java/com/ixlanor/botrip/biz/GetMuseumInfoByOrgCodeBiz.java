/*
 * Provides three org-code lookups on GetMuseumInfoByOrgCodeDao: the museum info, its attachment
 * list, and a second attachment list from the DAO's WithPic variant.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMuseumInfoByOrgCodeDao;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.List;

public class GetMuseumInfoByOrgCodeBiz {
	public static List<GetMuseumInfoByOrgCodeModel> GetMuseumInfoByOrgCode(String OrgCode){

		return GetMuseumInfoByOrgCodeDao.GetMuseumInfoByOrgCode(OrgCode);
	}
	
	public static List<ChangGuanHallAttach> GetMuseumInfoByOrgCodeAttach(String OrgCode){

		return GetMuseumInfoByOrgCodeDao.getBoWuGuanattach(OrgCode);
	}
	/**
	 * Takes the same input and returns the same result type as the plain attachment method; only
	 * the DAO method it calls differs.
	 */
	public static List<ChangGuanHallAttach> GetMuseumInfoByOrgCodeAttachWithPic(String OrgCode){

return GetMuseumInfoByOrgCodeDao.getBoWuGuanattachWithPic(OrgCode);
}
}
