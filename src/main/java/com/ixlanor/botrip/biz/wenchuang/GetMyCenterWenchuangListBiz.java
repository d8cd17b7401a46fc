/*
 * Passes pageIndex, pageRows and busId, still as strings, to
 * MyCenterWenchuangListDao.wenChuangCollectList and returns its GetWenChuangListmodel list; paging
 * values are not parsed or checked here.
 */
package com.ixlanor.botrip.biz.wenchuang;

import com.ixlanor.botrip.dao.wenchuang.MyCenterWenchuangListDao;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.List;

public class GetMyCenterWenchuangListBiz {
    public static List<GetWenChuangListmodel> getWenChuanglist(String pageIndex, String pageRows, String busId) {
        return MyCenterWenchuangListDao.wenChuangCollectList(pageIndex, pageRows, busId);
    }
}
