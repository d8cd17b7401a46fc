/*
 * Returns one page of the personal-center museum list for the given id, passing the integer page
 * index and page size straight through.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MycenterWithMuseumDao;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;

import java.util.List;

/**
 * 
 * 个人中心博物馆列表 业务逻辑层.
 * 
 */
public class MycenterWithMuseumBiz {
    public static List<BoWuGuanModel> getMmMusuem(String id,int pageIndex, int pageRows){
        return MycenterWithMuseumDao.getMyMusuem(id,pageIndex,pageRows);
    }
}
