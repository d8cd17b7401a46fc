/*
 * Fetches the home page splash-screen data as the DAO's string, with no parameters.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QueryStartDAO;

/**
 * 
 * 查询首页的开屏 到业务逻辑层.
 * 
 */
public class QueryStartBIZ {
    public static String QueryStart(){
        return QueryStartDAO.QueryStart();
    }
}
