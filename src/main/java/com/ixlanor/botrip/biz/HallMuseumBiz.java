/*
 * Looks up a museum's exhibition-hall list by organization code and returns the DAO's list without
 * further processing.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.HallMuseumDao;
import com.ixlanor.botrip.model.MuseumModel.HallMuseumModel;

import java.util.List;

/**
 * 
 * 博物馆展厅列表 业务逻辑层.
 * 
 */
public class HallMuseumBiz {

    public static List<HallMuseumModel> getListModelDao(String orgCode) {
        return HallMuseumDao.getListModelDao(orgCode);
    }

}
