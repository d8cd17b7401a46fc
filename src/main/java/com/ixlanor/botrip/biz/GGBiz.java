/*
 * Returns a page of GGModel items from GGDao, forwarding the page index and rows unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GGDao;
import com.ixlanor.botrip.model.GuangGao.GGModel;

import java.util.List;

public class GGBiz {
	public static List<GGModel> getGuanggao(int pageIndex,int pageRows){
		return GGDao.getGuanggao(pageIndex, pageRows);
	}
}
