/*
 * Returns a user's recommended activity list, forwarding the user id and string paging values to
 * the DAO in the same order.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.IndexGussUActivListDao;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.List;

public class IndexGussActiveListBiz {
    public static List<ActivityListModel> getActivityList(String userId, String amount, String rows){
        return IndexGussUActivListDao.getActivityList(userId, amount, rows);
    }
}
