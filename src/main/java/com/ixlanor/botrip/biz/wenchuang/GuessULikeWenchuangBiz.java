/*
 * Two static pass-throughs to different DAOs: guessulikewenchuang sends only the paging strings to
 * GuessULikeWenchuangDao, while getIndexWenChuangList also forwards province, city and museumName
 * to IndexWenchuangListDao.
 */
package com.ixlanor.botrip.biz.wenchuang;

import com.ixlanor.botrip.dao.wenchuang.GuessULikeWenchuangDao;
import com.ixlanor.botrip.dao.wenchuang.IndexWenchuangListDao;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.List;

public class GuessULikeWenchuangBiz {
    public static List<com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel> guessulikewenchuang(String pageIndex, String pageRows) {
        return GuessULikeWenchuangDao.guessulikewenchuang(pageIndex,pageRows);
    }
    /**
     * The filter strings reach the DAO in the order they arrive, and both paging values stay
     * strings.
     */
    public static List<GetWenChuangListmodel> getIndexWenChuangList(String pageIndex, String pageRows, String province, String city, String museumName)
    {
       return IndexWenchuangListDao.indexWenChuangList(pageIndex,pageRows,province,city,museumName);
    }
}
