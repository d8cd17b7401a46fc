/*
 * Submits a star rating by a GET to the URL that API.mesuemRating builds. It returns the reply's
 * resource field, or an empty string when the reply is not valid JSON or the field is absent.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class MuseumRatingDao {

	public static String postRating(String viewerId, String busId, String star,
			String device) {
		JSONObject json;
		String resule = "";
		String url = API.mesuemRating(viewerId, busId, star, device);
		Log.e("博物馆评星url:", url.toString());

		try {
			json = new JSONObject(HttpCommon.doGet(url));
			if (json != null) {
				resule = json.getString("resource");

			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return resule;
	}
}
