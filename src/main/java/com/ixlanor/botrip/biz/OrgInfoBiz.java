/*
 * Returns the home page museum list, forwarding string paging values and the province, city and
 * organization-code filters to the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.OrgInfoDao;
import com.ixlanor.botrip.model.OrgInfoModel.OrgInfoModel;

import java.util.List;

/**
 * 首页博物馆列表业务逻辑层
 */
public class OrgInfoBiz {
   public static List<OrgInfoModel> getOrgInfoDao(String amount, String rows, String province, String city, String orgCode){
       return OrgInfoDao.getOrgInfoDao(amount, rows, province, city, orgCode);
   }
}
