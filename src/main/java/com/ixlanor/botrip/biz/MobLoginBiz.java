/*
 * Handles mobile login: forwards the open id and nickname to the DAO and returns its login result
 * list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MobLoginDao;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;

import java.util.List;

/**
 * 
 * 手机登录业务逻辑层.
 * 
 */
public class MobLoginBiz {
	public static List<QqLoginModel> MobLoginDao(String OpenId,String NickName) {
		return MobLoginDao.getQQResp(OpenId,NickName);
	}
}
