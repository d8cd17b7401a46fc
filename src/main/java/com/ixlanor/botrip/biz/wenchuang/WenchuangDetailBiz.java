/*
 * Passes wenchuangid to WenchuangDetailDao.guessulikewenchuangdetail and returns the resulting
 * GetWenChuangListmodel list directly, without checking the id or the list.
 */
package com.ixlanor.botrip.biz.wenchuang;

import com.ixlanor.botrip.dao.wenchuang.WenchuangDetailDao;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.List;

public class WenchuangDetailBiz {
    public static List<GetWenChuangListmodel> guessulikewenchuangdetail(String wenchuangid) {
      return WenchuangDetailDao.guessulikewenchuangdetail(wenchuangid);
    }
}
