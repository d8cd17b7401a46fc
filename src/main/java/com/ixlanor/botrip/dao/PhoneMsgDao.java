/*
 * Posts the given form map to a caller-supplied URL through HttpCommon.doPost and returns the raw
 * response text without parsing it.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;

import java.util.HashMap;

public class PhoneMsgDao {

	public static String getMsgSendResult(String url,HashMap<String, String> map){
		
		String result = HttpCommon.doPost(url, map);
		
		return result;
		
		
		
	}
}
