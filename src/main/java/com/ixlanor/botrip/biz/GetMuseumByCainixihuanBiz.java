/*
 * Pages museum models from GetMuseumByCainixihuanDao, passing the page index and rows unchanged
 * and returning its BoWuGuanModel list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMuseumByCainixihuanDao;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;

import java.util.List;

public class GetMuseumByCainixihuanBiz {
	public static List<BoWuGuanModel> getmusuembycainixihuan(int pageIndex, int pageRows){
		return GetMuseumByCainixihuanDao.getmusuembycainixihuan(pageIndex, pageRows);
	}
}
