/*
 * Returns GetCanGuanXuZhiDao's string for the given org code, unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetCanGuanXuZhiDao;

public class GetCanGuanXuZhiBiz {
public static String getCanguanxuzhi(String orgcode){
	return GetCanGuanXuZhiDao.getCanguanxuzhi(orgcode);
}
}
