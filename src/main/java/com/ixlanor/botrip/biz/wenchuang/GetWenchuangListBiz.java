/*
 * Forwards the string paging arguments and busId to GetWenchuangListDao.getwenchuanglist and
 * returns its TalkListModel list; no paging value is validated here.
 */
package com.ixlanor.botrip.biz.wenchuang;

import com.ixlanor.botrip.dao.wenchuang.GetWenchuangListDao;
import com.ixlanor.botrip.model.Talk.TalkListModel;

import java.util.List;

public class GetWenchuangListBiz {
    public static List<TalkListModel> getwenchuanglist(String pageIndex,String pageRows,String busId) {
        return GetWenchuangListDao.getwenchuanglist(pageIndex, pageRows, busId);
    }
}
