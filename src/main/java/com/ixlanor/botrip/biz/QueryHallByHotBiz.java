/*
 * Returns the popular exhibition halls for an organization code exactly as the DAO lists them,
 * with no filtering here.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QueryHallByHotDao;
import com.ixlanor.botrip.model.MuseumModel.QueryHallByHotModel;

import java.util.List;

/**
 * 
 * 热门展厅查询 业务逻辑层.
 * 
 */
public class QueryHallByHotBiz {
    public static List<QueryHallByHotModel> getQueryhallbyhot(String orgCode){
        return QueryHallByHotDao.getQueryhallbyhot(orgCode);
    }
}
