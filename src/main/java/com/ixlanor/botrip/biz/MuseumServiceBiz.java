/*
 * Lists museum services, passing string paging values and the province, city and museum-name
 * filters to the DAO in unchanged order.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MuseumServiceDao;
import com.ixlanor.botrip.model.MuseumService.MuseumServiceModel;

import java.util.List;

/**
 * 
 * 博物馆服务 业务逻辑层.
 * 
 */
public class MuseumServiceBiz {
    public static List<MuseumServiceModel> getmusuemservice(String amount, String rows, String province, String city, String museumName){
        return MuseumServiceDao.getmusuemservice(amount, rows, province, city, museumName);
    }
}
