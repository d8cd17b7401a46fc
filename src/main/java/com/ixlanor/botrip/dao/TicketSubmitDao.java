/*
 * Submits a ticket order by posting the fields that API.TicketSubActivity packs to the server's
 * subTicketOrder action, and returns the reply's "resource" code as a string.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交门票Dao
 */
public class TicketSubmitDao {

	public static String sub(String orgCode, String viewerId,
			String ticketId, String contact, String type, String idcard,
			String tel, String num, String orderDate, String content) {
		HashMap<String, String> map = API.TicketSubActivity(orgCode, viewerId, ticketId, contact, type, idcard, tel, num, orderDate, content);
		JSONObject jo = null;
		String resule = "";
		try {
			// No connectivity check comes before the post. If the reply fails to parse or has no
			// "resource" key, the error is printed and the empty default is returned.
			jo = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/ticket/subTicketOrder.action", map));
			if (jo != null) {
				resule = jo.getString("resource");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resule;
	}

}
