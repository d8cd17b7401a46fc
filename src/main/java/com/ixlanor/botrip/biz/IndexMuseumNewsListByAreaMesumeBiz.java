/*
 * Provides the home page's exhibition news list, passing page index, page size, province, city and
 * museum name to the DAO as strings, and returns that DAO list untouched.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.IndexMuseumNewsListByAreaMesumeDao;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;

import java.util.List;

/**
 * 
 * 首页展览资讯接口 业务逻辑层.
 * 
 */
public class IndexMuseumNewsListByAreaMesumeBiz {

    public static List<GetMuseumNewsListByCodeModel> getGetMuseumNewsListByCodeByJson(String pageIndex, String pageRows, String province, String city, String museumName) {
        return IndexMuseumNewsListByAreaMesumeDao.getGetMuseumNewsListByCodeByJson(pageIndex, pageRows, province, city, museumName);
    }

}
