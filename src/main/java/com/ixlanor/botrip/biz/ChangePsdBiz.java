/*
 * Passes the viewer id, current password and new password to ChangePsdDao and returns its string
 * result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.ChangePsdDao;

public class ChangePsdBiz {
	public static String changepsd(String viewerId,String password,String newPassword){
		return ChangePsdDao.changepsd(viewerId, password, newPassword); 
	
	}
}
