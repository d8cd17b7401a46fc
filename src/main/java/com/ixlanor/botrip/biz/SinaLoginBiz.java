package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.SianLoginDao;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;

import java.util.List;

/**
 * 
 * 新浪微博登录业务逻辑层.
 * 
 */
public class SinaLoginBiz {
	public static List<QqLoginModel> SianLoginDao(String weiboId,String nickname) {
		return SianLoginDao.getSinaResp(weiboId,nickname);
	}

}
