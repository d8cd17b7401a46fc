/*
 * Returns the points-rule list from the DAO; the query takes no parameters and the list is
 * returned unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QueryByIntegralDAO;
import com.ixlanor.botrip.model.Config.JiFenGuiZeModel;

import java.util.List;

/**
 * 
 * 积分规则查询 到业务逻辑层.
 * 
 */
public class QueryByIntegralBIZ {
    public static List<JiFenGuiZeModel> querybyintegral(){
        return QueryByIntegralDAO.querybyintegral();
    }
}
