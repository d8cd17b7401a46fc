/*
 * Handles third-party login with a QQ open id or a WeChat code, each sent with a nickname. Both
 * calls share one DAO class and return its result list.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QqLoginDao;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;

import java.util.List;

/**
 * 
 * qq登录业务逻辑层.
 * 
 */
public class QQLoginBiz {
	public static List<QqLoginModel> QqLoginDao(String txtOpenId,String nickname) {
		return QqLoginDao.getQQResp(txtOpenId,nickname);
	}

    public static List<QqLoginModel> weChatLogin(String wxcode, String nickname){
        return QqLoginDao.weChatLogin(wxcode,nickname);
    }
}
