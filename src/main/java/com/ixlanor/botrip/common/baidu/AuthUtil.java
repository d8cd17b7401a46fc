/*
 * Holds fixed third-party login settings for QQ, WeChat and Weibo and exposes each one through a
 * static getter; nothing is computed or changed at runtime.
 */
package com.ixlanor.botrip.common.baidu;

/**
 * 第三方登录授权获取类
 */
public class AuthUtil {

	private static final String QQAPP_ID = "YOUR_QQ_APP_ID";
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	/**
	 * The Weibo permission scope is one comma-separated string, passed as a whole.
	 */
	private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
	private static final String WXAPP_ID = "YOUR_WX_APP_ID";
	private static final String WXAPP_SECRET = "YOUR_WX_APP_SECRET";
	/**
	 * authorization_code is the OAuth 2.0 grant type used when exchanging an authorization code
	 * for an access token.
	 */
	private static final String WXGRANT_TYPE = "authorization_code";
	/**
	 * Ends with a question mark so query parameters can be appended directly.
	 */
	private static final String WXURL = "https://api.weixin.qq.com/sns/oauth2/access_token?";

	// qq
	public static String getQqappId() {
		return QQAPP_ID;
	}

	// 微信
	public static String getWxurl() {
		return WXURL;
	}

	public static String getWxgrantType() {
		return WXGRANT_TYPE;
	}

	public static String getWxappId() {
		return WXAPP_ID;
	}

	public static String getWxappSecret() {
		return WXAPP_SECRET;
	}

	// 新浪微博
	public static String getWeiboAppKey() {
		return WEIBO_APP_KEY;
	}
	public static String getWeiboRedirectUrl() {
		return WEIBO_REDIRECT_URL;
	}
	public static String getWeiboScope() {
		return WEIBO_SCOPE;
	}
}
