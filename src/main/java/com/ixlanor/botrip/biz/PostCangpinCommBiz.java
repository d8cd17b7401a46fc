/*
 * Submits comments on collection items, activities, cultural-creative products and news. Only
 * collection-item comments carry a float rating. Cultural-creative comments go to a separate DAO
 * in the wenchuang package, while the other three kinds share one DAO class.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.PostCangpinCommDao;
import com.ixlanor.botrip.dao.wenchuang.WenchuangPinglunDao;

public class PostCangpinCommBiz {
    public static String subComm(String cangpinId, String userId, String content, String orgCode, float rating){
        return PostCangpinCommDao.sub(cangpinId, userId, content, orgCode,rating);
    }
    public static String subActiveComm(String activeId, String userId, String content, String orgCode){
        return PostCangpinCommDao.subActive(activeId, userId, content, orgCode);
    }
    /**
     * Here the commenter is passed to the DAO as viewerId.
     */
    public static String subWenchuangComm(String busId, String viewerId, String content, String orgCode){
        return WenchuangPinglunDao.sub(busId, viewerId, content, orgCode);
    }

    public static String subNewsComm(String newsId, String userId, String content, String orgCode){
        return PostCangpinCommDao.subNews(newsId, userId, content, orgCode);
    }
}
