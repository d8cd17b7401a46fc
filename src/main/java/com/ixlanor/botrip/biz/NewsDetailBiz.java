/*
 * Loads a news item's detail and its attachments through two separate DAO calls. Each call is
 * keyed by the integer news id and the organization code.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.NewsDetailDao;
import com.ixlanor.botrip.model.ZiXunModel.NewsAttachModel;
import com.ixlanor.botrip.model.ZiXunModel.NewsDetailModel;

import java.util.List;

/**
 * 
 * 资讯详情 业务逻辑层.
 * 
 */
public class NewsDetailBiz {
    public static List<NewsDetailModel> GetNewsDetail(int id, String orgCode){
        return NewsDetailDao.getNewsDetail(id, orgCode);
    }

    public static List<NewsAttachModel> getAttach(int id, String orgCode){
        return NewsDetailDao.getAttach(id, orgCode);
    }
}
