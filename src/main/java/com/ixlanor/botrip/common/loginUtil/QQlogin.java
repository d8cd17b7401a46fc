/*
 * Runs QQ sign-in through the Tencent SDK and then registers the user with the app's backend.
 * onLogin shows a progress dialog and either starts SDK login or, with a valid session, fetches
 * the profile at once. A successful login puts openid and token into the shared static Tencent
 * client, the profile call collects nickname and avatar URL, and NetTask sends openid and nickname
 * off the main thread. Results go to BoApplication.cache and the host activity is finished. The
 * static fields are shared by every instance, so each new QQlogin replaces mTencent for all of
 * them.
 */
package com.ixlanor.botrip.common.loginUtil;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixlanor.botrip.biz.QQLoginBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.Util;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class  QQlogin {

    /**
     * Set true after a profile fetch succeeds and cleared on re-login or cancel; while true, a
     * still-valid session is logged out and logged in again rather than reused.
     */
    private static boolean isServerSideLogin = false;
    private static boolean islogout = false;
    /**
     * Static; filled by initOpenidAndToken and read by the profile callback to start NetTask.
     */
    private static String openId;
    private String username = "";
    private String personImg = "";
    /**
     * Public and static; each constructor call replaces it with a client for Constants.QQ_APP_ID
     * tied to that activity.
     */
    public static Tencent mTencent;

    private CustomProgressDialog progressDialog;
    private Activity activity;
    private UserInfo mInfo;

    public QQlogin(Activity activity) {
        this.activity = activity;
        // Touching outside cannot close the dialog; only the listener and NetTask callbacks
        // dismiss it.
        progressDialog = CustomProgressDialog.createDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, activity);
    }

    public void onLogin() {
        progressDialog.show();
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", loginListener);
            isServerSideLogin = false;
            Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            // True after an earlier profile fetch, so this second onLogin forces a fresh login
            // instead of reusing the session.
            if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                mTencent.logout(activity);
                mTencent.login(activity, "all", loginListener);
                isServerSideLogin = false;
                Log.e("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                return;
            }
            // Session valid and not flagged, so login is skipped and the profile is fetched
            // directly.
            updateUserInfo();
        }
    }

    /**
     * The base listener first rejects null or empty responses; this override then stores the token
     * and loads the profile, and as it skips super the dialog stays up for the profile or NetTask
     * callbacks to close.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.e("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };

    /**
     * A missing access_token, expires_in or openid throws JSONException, which is swallowed and
     * leaves the session unchanged. openId is stored before the check, so it updates even when the
     * token is not applied.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    private void updateUserInfo() {
        // With no valid session nothing is requested and the dialog stays shown.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(final Object response) {
                    islogout = true;
                    // Marks this session so the next onLogin logs out and re-authenticates.
                    isServerSideLogin = true;
                    if (response != null) {
                        try {
                            JSONObject json = (JSONObject) response;
                            // A response without nickname starts nothing, so the dialog is not
                            // dismissed on this path.
                            if (json.has("nickname")) {
                                username = json.getString("nickname");
                                // The avatar URL is kept in the field for NetTask to cache;
                                // getString throws if the key is absent, which lands in the catch.
                                personImg = json.getString("figureurl_qq_2");
                                if (!"".equals(openId) && !"".equals(username)) {
                                    new NetTask(openId, username).execute();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onCancel() {
                }

            };
            // UserInfo uses the QQ token that initOpenidAndToken set on mTencent.
            mInfo = new UserInfo(activity, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    /**
     * Shared response gate: null or empty JSON shows a failure dialog and stops, otherwise
     * doComplete runs. Error and cancel close both this dialog and Util's dialog.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Util.showResultDialog(activity, "返回为空", "登录失败");
                return;
            }
            // The cast assumes the SDK delivers a JSONObject.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Util.showResultDialog(activity, "返回为空", "登录失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            progressDialog.dismiss();
        }

        @Override
        public void onError(UiError e) {
            progressDialog.dismiss();
            Util.dismissDialog();

        }

        @Override
        public void onCancel() {
            progressDialog.dismiss();
            Util.dismissDialog();
            // Cancelling clears the flag so the next onLogin tries a normal login.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    }

    /**
     * Runs the backend QQ login in the background with its own copies of openid and nickname,
     * showing the dialog before and closing it after.
     */
    class NetTask extends AsyncTask<Void, Void, List<QqLoginModel>> {

        private String openId, username;

        public NetTask(String openId, String username) {
            this.openId = openId;
            this.username = username;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<QqLoginModel> doInBackground(Void... params) {

            // The backend call gets openid and nickname; the returned list alone decides success.
            return QQLoginBiz.QqLoginDao(openId, username);
        }

        @Override
        protected void onPostExecute(List<QqLoginModel> qqLoginModels) {
            super.onPostExecute(qqLoginModels);
            progressDialog.dismiss();
            // A null or empty result counts as failure and keeps the activity open.
            if (qqLoginModels != null && qqLoginModels.size() > 0) {
                // Each model is written under the same keys, so with several results the last one
                // wins.
                for (QqLoginModel m : qqLoginModels) {
                    Log.e("userid:", m.getId() + ",username:" + m.getName());
                    // 604800 equals 7 × 24 × 3600 and is passed for id, name and avatar, while
                    // logincheck is stored without that argument.
                    BoApplication.cache.put("userid", m.getId(), 604800);
                    BoApplication.cache.put("username", m.getName(), 604800);
                    BoApplication.cache.put("QQpersonImg", personImg, 604800);
                    BoApplication.cache.put("logincheck", "qq");
                }
                // The host activity is closed only on success.
                activity.finish();
            } else {
                Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
