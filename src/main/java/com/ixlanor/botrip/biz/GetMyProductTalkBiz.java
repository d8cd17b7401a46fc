/*
 * Passes a user's paged request for the comments on their collection items straight to the DAO,
 * and returns its list unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMyProductTalkDao;
import com.ixlanor.botrip.model.Mycenter.GetMyProductTalkModel;

import java.util.List;

/**
 * 我的藏品评论列表业务逻辑层
 */
public class GetMyProductTalkBiz {
    public static List<GetMyProductTalkModel> getMyProductTalk(String userId, String pageIndex, String pageRows){

        return GetMyProductTalkDao.getMyProductTalk(userId, pageIndex, pageRows);
    }
}
