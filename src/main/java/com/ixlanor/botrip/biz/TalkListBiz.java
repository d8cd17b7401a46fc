/*
 * Returns paged comment lists for several targets, all with integer amount and rows. The general,
 * collection-item, activity and news lists come from one DAO. The personal-center list comes from
 * another DAO, keyed by organization code.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MyCenterTalkListDao;
import com.ixlanor.botrip.dao.TalkListDao;
import com.ixlanor.botrip.model.Talk.TalkListModel;

import java.util.List;

/**
 * 评论列表 业务逻辑层
 */
public class TalkListBiz {
    public static List<TalkListModel> gettalklist(int amount, int rows, String OrgCode){
        return TalkListDao.gettalklist(amount, rows, OrgCode);
    }
    public static List<TalkListModel> getMyTalklist(int amount, int rows, String OrgCode){
        return MyCenterTalkListDao.gettalklist(amount, rows, OrgCode);
    }

    /**
     * For the per-item lists the third argument is a report id, not an organization code.
     */
    public static List<TalkListModel> getCangpinTalklist(int amount, int rows, String reportId){
        return TalkListDao.getCangpinTalklist(amount, rows, reportId);
    }

    public static List<TalkListModel> getActiveTalklist(int amount, int rows, String reportId){
        return TalkListDao.getActiveTalklist(amount, rows, reportId);
    }
    public static List<TalkListModel> getNewsTalklist(int amount, int rows, String reportId){
        return TalkListDao.getNewsTalklist(amount, rows, reportId);
    }
}
