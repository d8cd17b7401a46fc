/*
 * Holds three pass-throughs to CangPinDetailDao. One fetches a collection item's details by org
 * code and treasure id; the other two fetch attachment lists for an info id.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CangPinDetailDao;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.List;

public class CangPinDetailBiz {
	public static List<CangpinModel> getCangPinDateilDao(String orgCode, String treasureId){
		return CangPinDetailDao.getCangPinDateilDao(orgCode, treasureId);
	}
	public static List<ChangGuanHallAttach> getAttachList(String orgCode,String infoId){
		return CangPinDetailDao.getAttachList(orgCode, infoId);
	}
	/**
	 * Takes the same arguments as getAttachList, but calls the DAO's getAttachListPic variant
	 * instead.
	 */
	public static List<ChangGuanHallAttach> getAttachListPic(String orgCode,String infoId){
		return CangPinDetailDao.getAttachListPic(orgCode, infoId);
	}
}
