/*
 * Posts user comments on three kinds of content and returns the server's resource status. Each
 * method gets its form map from a matching API builder, appends its own path to API.getServer(),
 * POSTs, and reads resource from the JSON reply. The methods differ only in the path, the map
 * builder, and whether a rating is sent.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCangpinCommDao {

	/**
	 * 珍品详情提交评论
	 * @param activeId 珍品id
	 * @param id       用户id
	 * @param content  评论内容
	 * @param addr     地址
	 * @param rating   评分
	 * @return        返回服务器接口返回的状态码 成功的时候返回 “0000”; 
	 */
	public static String sub(String activeId , String id , String content , String addr , float rating ){
		// This stays empty when the reply cannot be parsed or lacks resource, because org.json's
		// getString throws JSONException for a missing key. No connectivity check is made before
		// posting.
		String resule = "";
		
		HashMap<String, String> map = API.commentadd(activeId, id, content, addr, rating);
		
		String url = API.getServer() + "/museum/rest/treasure/commentAdd.action";
		
		JSONObject asd;
		try {
			asd = new JSONObject(HttpCommon.doPost(url, map));
			if (asd!=null){
				resule=asd.getString("resource");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;
	}
	
	/**
	 * 活动详情的提交
	 * @return 返回服务器接口返回的状态码
	 */
	public static String subActive(String cangpinId , String id , String content , String addr ){
		String resule = "";
		
		// Same flow as sub but without a rating; the first argument is passed to
		// API.activeCommentadd unchanged.
		HashMap<String, String> map = API.activeCommentadd(cangpinId, id, content, addr);
		
		String url = API.getServer() + "/museum/rest/activity/commentAdd.action";
		
		JSONObject asd;
		try {
			asd = new JSONObject(HttpCommon.doPost(url, map));
			if (asd!=null){
				resule=asd.getString("resource");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;
	}
	
	/**
	 * 新闻详情的提交
	 * @return 返回服务器接口返回的状态码
	 */
	public static String subNews(String cangpinId , String id , String content , String addr ){
		String resule = "";
		
		HashMap<String, String> map = API.newsCommentadd(cangpinId, id, content, addr);
		
		String url = API.getServer() + "/museum/rest/info/commentAdd.action";
		
		JSONObject asd;
		try {
			asd = new JSONObject(HttpCommon.doPost(url, map));
			if (asd!=null){
				resule=asd.getString("resource");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;
	}
}
