/*
 * Fetches a venue's detail models and its attachment list by news id and org code. Each method
 * hands both arguments straight to the matching ChangGuanDetailDao call.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ChangGuanDetailDao;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanDetailModel;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.List;

public class ChangGuanDetailBiz {
	public static List<ChangGuanDetailModel> getChangguandetail(int newsId,String orgCode){
		return ChangGuanDetailDao.getChangguandetail(newsId, orgCode);
	}
	public static List<ChangGuanHallAttach> getchangguanAttach(int newsId,String orgCode){
		return ChangGuanDetailDao.getchangguanAttach(newsId, orgCode);
	}
	 
}
