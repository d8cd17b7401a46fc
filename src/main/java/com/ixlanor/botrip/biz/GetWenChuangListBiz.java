/*
 * Fetches one page of cultural-creative products for an organization code by handing the code and
 * integer paging values to the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetWenChuangListDao;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.List;

/**
 * 文创业务逻辑层
 */
public class GetWenChuangListBiz {
    public static List<GetWenChuangListmodel> getWenChuangList(String orgCode, int pageIndex, int pageRows){
        return GetWenChuangListDao.getWenChuangList(orgCode, pageIndex, pageRows);
    }
}
