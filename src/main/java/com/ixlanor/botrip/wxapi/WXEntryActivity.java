/*
 * Handles the WeChat SDK callback after an authorization request and turns the returned code into
 * a logged-in app user through a chain of background tasks. onResp stores the auth code in the
 * shared `code` field and starts getAccessToken. That task starts getUserInfo directly, or starts
 * refreshAccessToken on error 42001, which then starts getUserInfo itself. getUserInfo passes
 * openid and nickname to WeChatNetTask, which calls QQLoginBiz.weChatLogin and caches the user.
 * Each task sends its request in doInBackground and picks the next step in onPostExecute, and a
 * response with an "errcode" field counts as failure.
 */
package com.ixlanor.botrip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixlanor.botrip.biz.QQLoginBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * Holds the auth code from the last successful SendAuth response. getAccessToken reads it on
	 * its background thread, so onResp must set it before executing that task.
	 */
	private String code = "";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The API object has to be created and registered before handleIntent, because
		// handleIntent dispatches the incoming intent back to onReq or onResp on this activity.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this callback rather than
		// the one that created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		switch (req.getType())
		{
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		String result = null;
		// Only ERR_OK continues the login; every other code broadcasts "fi" and finishes. Every
		// branch sets a non-empty result, so the toast below shows in all cases.
		switch (resp.errCode)
		{
			case BaseResp.ErrCode.ERR_OK:
				result = "发送成功";
				try
				{
					// A response that is not a SendAuth.Resp throws ClassCastException, and the
					// activity finishes without broadcasting "fi". A null or empty code starts no
					// task and leaves the activity open.
					final SendAuth.Resp authResp = (SendAuth.Resp) resp;
					code = authResp.code;
					Log.e("微信登陆code:", "received");
					if (code != null && !"".equals(code))
					{
						//获取access_token
						new getAccessToken().execute();
					}
				}
				catch (ClassCastException e)
				{
					finish();
					e.printStackTrace();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "发送取消";
				sendBroadcast(new Intent("fi"));
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "发送被拒绝";
				sendBroadcast(new Intent("fi"));
				finish();
				break;
			default:
				result = "发送返回";
				sendBroadcast(new Intent("fi"));
				finish();
				break;
		}
		if (result != null && !"".equals(result))
		{
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取access_token异步
	 */
	class getAccessToken extends AsyncTask<Void, Void, JSONObject>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... voids)
		{
			// The host comes from the system property "botrip.wechat", falling back to
			// API.getServer(). The code is appended without encoding, and a body that does not
			// parse as JSON yields null.
			String url = System.getProperty("botrip.wechat", API.getServer()) + "/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" +
					"&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
			JSONObject jsonObject = null;
			try
			{
				jsonObject = new JSONObject(HttpCommon.doGet(url));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject)
		{
			super.onPostExecute(jsonObject);
			// The broadcast is sent before the result is checked, so listeners receive "fi" on
			// both success and failure.
			sendBroadcast(new Intent("fi"));
			if (jsonObject == null)
			{
				Toast.makeText(WXEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			if (jsonObject != null)
			{
				try
				{
					// getString throws JSONException when "errcode" is absent, which sends control
					// to the catch block, the success path. For example, a body with access_token
					// and openid but no errcode goes there. When errcode is present, 40029 and
					// unknown codes toast and finish, while 42001 reads refresh_token from this
					// same response.
					String errCode = jsonObject.getString("errcode");
					if (errCode != null && !"".equals(errCode))
					{
						switch (errCode)
						{
							case "40029":
								Log.e("微信登陆code:", jsonObject.getString("errmsg"));
								Toast.makeText(WXEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
								finish();
								break;
							case "42001"://access_token超时
								String refresh_token = jsonObject.getString("refresh_token");
								Log.e("微信登陆access_token:", jsonObject.getString("errmsg") + "-access_token超时");
								new refreshAccessToken(refresh_token).execute();
								break;
							default:
								Toast.makeText(WXEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
								finish();
								break;
						}
					}
				}
				catch (JSONException e)
				{
					//没有errcode字段即为请求成功
					try
					{
						// If access_token or openid is missing, the exception is only printed, no
						// further task starts and the activity stays open.
						String access_token = jsonObject.getString("access_token");
						String openid = jsonObject.getString("openid");
						BoApplication.cache.put("access_token", access_token);
						//获取微信用户信息异步
						new getUserInfo(access_token, openid).execute();
					}
					catch (JSONException e2)
					{
						e2.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 刷新access_token令牌异步
	 */
	class refreshAccessToken extends AsyncTask<Void, Void, JSONObject>
	{
		private String refresh_token;

		public refreshAccessToken(String refresh_token)
		{
			this.refresh_token = refresh_token;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... voids)
		{
			// Uses the same host rule as the token request and sends the refresh_token taken from
			// the 42001 response.
			String url = System.getProperty("botrip.wechat", API.getServer()) + "/sns/oauth2/refresh_token?appid=" + "YOUR_WECHAT_APP_ID"
					+ "&refresh_token=" + refresh_token + "&grant_type=refresh_token";
			JSONObject jsonObject = null;
			try
			{
				jsonObject = new JSONObject(HttpCommon.doGet(url));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject)
		{
			super.onPostExecute(jsonObject);
			if (jsonObject != null)
			{
				try
				{
					// Unlike getAccessToken, errors here are only logged: there is no toast and
					// the activity is not finished. A null result is ignored in the same way.
					String errCode = jsonObject.getString("errcode");
					if (errCode != null && !"".equals(errCode))
					{
						//errCode	错误码
						//errMsg	错误提示信息
						switch (errCode)
						{
							case "42002"://refresh_token超时
								Log.e("微信登陆access_token:", jsonObject.getString("errmsg") + "-refresh_token超时");
								break;
							case "40030":
								Log.e("微信登陆code:", jsonObject.getString("errmsg"));
								break;
						}
					}
				}
				catch (JSONException e)
				{
					//没有errcode字段即为请求成功
					try
					{
						// On success the new token overwrites the cached "access_token", and the
						// chain continues exactly as after a first token.
						String access_token = jsonObject.getString("access_token");
						String openid = jsonObject.getString("openid");
						BoApplication.cache.put("access_token", access_token);
						//获取微信用户信息异步
						new getUserInfo(access_token, openid).execute();
					}
					catch (JSONException e2)
					{
						e2.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取微信用户信息异步
	 */
	class getUserInfo extends AsyncTask<Void, Void, JSONObject>
	{
		private String access_token;
		private String openid;

		public getUserInfo(String access_token, String openid)
		{
			this.access_token = access_token;
			this.openid = openid;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... voids)
		{
			// access_token and openid go into the query string without encoding.
			String url = System.getProperty("botrip.wechat", API.getServer()) + "/sns/userinfo?access_token=" + access_token
					+ "&openid=" + openid;
			JSONObject jsonObject = null;
			try
			{
				jsonObject = new JSONObject(HttpCommon.doGet(url));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject)
		{
			super.onPostExecute(jsonObject);
			if (jsonObject != null)
			{
				try
				{
					// Any errcode toasts and finishes the activity; 40003 additionally logs errmsg
					// first.
					String errCode = jsonObject.getString("errcode");
					if (errCode != null && !"".equals(errCode))
					{
						switch (errCode)
						{
							case "40003":
								Log.e("获取微信用户信息:", jsonObject.getString("errmsg"));
								break;
						}
						Toast.makeText(WXEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				catch (JSONException e)
				{
					//没有errcode字段即为请求成功
					try
					{
						// The avatar URL is cached with the same 604800 argument that
						// WeChatNetTask uses for the user fields.
						BoApplication.cache.put("WeChatpersonImg", jsonObject.getString("headimgurl"),
								604800);
						String username = jsonObject.getString("nickname");
						String openid = jsonObject.getString("openid");
						new WeChatNetTask(openid, username).execute();
					}
					catch (JSONException e2)
					{
						e2.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取微信原生登陆状态
	 */
	class WeChatNetTask extends AsyncTask<Void, Void, List<QqLoginModel>>
	{
		private String openId;
		private String username;

		public WeChatNetTask(String openId, String username)
		{
			this.openId = openId;
			this.username = username;
		}

		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected List<QqLoginModel> doInBackground(Void... voids)
		{
			// Runs off the main thread, and the returned list, possibly null, is handed to
			// onPostExecute.
			return QQLoginBiz.weChatLogin(openId, username);
		}

		@Override
		protected void onPostExecute(List<QqLoginModel> qqLoginModels)
		{
			super.onPostExecute(qqLoginModels);
			// Each model in a non-empty list writes the same keys, so the last element's id and
			// name remain in the cache. A null or empty list only shows a toast and does not
			// finish the activity; "fi" was already broadcast by getAccessToken.
			if (qqLoginModels != null && qqLoginModels.size() > 0)
			{
				for (QqLoginModel model : qqLoginModels)
				{
					Log.e("userid:", model.getId() + ",username:" + model.getName());
					BoApplication.cache.put("userid", model.getId(), 604800);
					BoApplication.cache.put("username", model.getName(), 604800);
					BoApplication.cache.put("logincheck", "wechat");
				}
				finish();
			}
			else
			{
				Toast.makeText(WXEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
