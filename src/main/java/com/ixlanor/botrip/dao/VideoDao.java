/*
 * Passes the given url straight to API.GetVideo and returns its result unchanged.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.model.API;

public class VideoDao {
	public static String GetVideo(String url){
		String URL = API.GetVideo(url);
		return URL;
	}
}
