/*
 * Fetches a museum's service tools and, in a separate call, their attachment records. Both calls
 * use the organization code, and both lists are returned as the DAO builds them.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ServiceToolsDao;
import com.ixlanor.botrip.model.MuseumService.ServiceToolsModel;
import com.ixlanor.botrip.model.MuseumService.installationAttachModel;

import java.util.List;

/**
 * 
 * 服务工具列表接口 业务逻辑层.
 * 
 */
public class ServiceToolsBiz {
   public static List<ServiceToolsModel> getServicetools(String orgCode){
       return ServiceToolsDao.getServicetools(orgCode);
   }

    public static List<installationAttachModel> getServicetoolsAttach(String orgCode){
        return ServiceToolsDao.getServicetoolsAttach(orgCode);
    }
}
