/*
 * Returns DiscoverDao's paged discover list for a viewer, forwarding the viewer id, page index and
 * page rows unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.DiscoverDao;
import com.ixlanor.botrip.model.Discover.DiscoverModel;

import java.util.List;

public class DiscoverBiz {
	public static List<DiscoverModel> getdiscover(String viewerId,int pageIndex,int pageRows){
		return DiscoverDao.getdiscover(viewerId, pageIndex, pageRows);
	}
}
