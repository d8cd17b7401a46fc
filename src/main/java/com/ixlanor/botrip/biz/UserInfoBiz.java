/*
 * Loads the user information list for an id straight from the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.UserInfoDao;
import com.ixlanor.botrip.model.Mycenter.UserInfoModel;

import java.util.List;

/**
 * 用户信息 业务逻辑层
 */
public class UserInfoBiz {
    public static List<UserInfoModel> getuserinfo(String id){
        return UserInfoDao.getuserinfo(id);
    }
}
