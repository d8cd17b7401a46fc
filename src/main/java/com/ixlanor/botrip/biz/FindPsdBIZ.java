/*
 * Forwards the viewer id and password to FindPsdDAO and returns its string.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.FindPsdDAO;

public class FindPsdBIZ {
	public static String findpsd(String viewerId,String password){
		return FindPsdDAO.findpsd(viewerId, password);
	}
}
