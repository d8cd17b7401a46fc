/*
 * Returns the version records from the DAO, with no parameters and no processing of the list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QueryByVersionDAO;
import com.ixlanor.botrip.model.Config.VersionModel;

import java.util.List;

/**
 *
 * 版本查询 到业务逻辑层.
 *
 */
public class QueryByVersionBIZ {
    public static List<VersionModel> getversion() {
        return QueryByVersionDAO.getversion();
    }
}
