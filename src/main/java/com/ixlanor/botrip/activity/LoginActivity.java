/*
 * Login screen that offers phone-and-password login plus WeChat, QQ and Weibo sign-in. Phone login
 * validates the trimmed fields, converts the password with MD5ByLower and calls MobLoginBiz in an
 * AsyncTask. Weibo login goes through SsoHandler, whose result onActivityResult forwards so that
 * AuthListener can request the profile; mListener then passes the user's id and name to
 * GetSianIdNetTask. Both successful paths write the returned user id and name into
 * BoApplication.cache and finish the activity, while WeChat hands off to SendToWeChatActivity and
 * QQ to QQlogin.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.MobLoginBiz;
import com.ixlanor.botrip.biz.SinaLoginBiz;
import com.ixlanor.botrip.common.BaiDuLocationUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.loginUtil.QQlogin;
import com.ixlanor.botrip.common.loginUtil.weibologin.AccessTokenKeeper;
import com.ixlanor.botrip.common.shareUtil.QqShare.QqShareActivity;
import com.ixlanor.botrip.common.shareUtil.SinaShare.WBShareActivity;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.wxapi.SendToWeChatActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivWechat;
    private ImageView ivQq;
    private ImageView ivSinaWeibo;
    private EditText phoneNum;
    private EditText passNum;
    private TextView id_forgetPass;
    private TextView id_register;
    private Button loginBtn;
    private MTittleBar mTittleBar;
    /**
     * Filled from the launching intent's "type" extra in onCreate; getStringExtra gives null when
     * that extra is absent.
     */
    private String type = "";
    private CustomProgressDialog progressDialog;
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    private Oauth2AccessToken mAccessToken;
    private UsersAPI mUsersAPI;
    /**
     * Weibo profile image URL, set by mListener just before GetSianIdNetTask starts and read in
     * that task's onPostExecute. It stays empty until a Weibo user is parsed.
     */
    private String personImg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_login);
        // Created here so both MobLogin callbacks can show and dismiss the same dialog; touching
        // outside it does not close it.
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        type = getIntent().getStringExtra("type");
        // 创建微博实例
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Kept in a field because onActivityResult must hand the SSO result back to this same
        // handler.
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        initView();
    }

    /**
     * 寻找组件
     */
    private void initView() {
        ivWechat = (ImageView) findViewById(R.id.id_wechat);
        ivQq = (ImageView) findViewById(R.id.id_qq);
        ivSinaWeibo = (ImageView) findViewById(R.id.id_sinaweibo);
        phoneNum = (EditText) findViewById(R.id.id_phoneNum);
        passNum = (EditText) findViewById(R.id.id_passNum);
        loginBtn = (Button) findViewById(R.id.id_loginBtn);
        mTittleBar = (MTittleBar) findViewById(R.id.login_titlebar);
        id_register = (TextView) findViewById(R.id.id_register);
        id_forgetPass = (TextView) findViewById(R.id.id_forgetPass);
        // The title bar gets a transparent background, a close icon and empty texts. Its left
        // button finishes the activity and its right button opens RegisterActivity.
        mTittleBar.setBgcolor(Color.TRANSPARENT);
        mTittleBar.setTextAndImg(R.drawable.icon_close, "", "");

        loginBtn.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivSinaWeibo.setOnClickListener(this);

        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                LoginActivity.this.finish();
            }
        });
        mTittleBar.setRightbtnListen(new MTittleBar.OnRightBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        // The register link opens Register2Activity, a different screen from the one the title
        // bar's right button opens.
        id_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, Register2Activity.class);
                startActivity(intent);
            }
        });
        id_forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_loginBtn:
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // fails validation.
                String phone = phoneNum.getText().toString().trim();
                String pass = passNum.getText().toString().trim();
                if (validataUnameUpass(phone, pass)) {
                    new MobLogin(phone, pass).execute();
                }
                break;
            case R.id.id_wechat:
                // WeChat login is handed to SendToWeChatActivity with reqType "login", and this
                // activity finishes right away instead of waiting for a result.
                Intent wechatintent = new Intent(this, SendToWeChatActivity.class);
                wechatintent.putExtra("reqType", "login");
                startActivity(wechatintent);
                finish();
                break;
            case R.id.id_qq:
                // QQlogin gets this activity and runs its own flow; nothing in this class waits
                // for its outcome.
                QQlogin qlogin = new QQlogin(this);
                qlogin.onLogin();
                break;
            case R.id.id_sinaweibo:
                // Starts Weibo authorization; AuthListener receives either the token or the
                // failure.
                mSsoHandler.authorize(new AuthListener());
                break;
            // Opens the Weibo share screen with key_share_type 2, while the shareQQ case opens the
            // QQ share screen without extras.
            case R.id.shareSINA:
                Intent i = new Intent(this, WBShareActivity.class);
                i.putExtra("key_share_type", 2);
                startActivity(i);
                break;
            case R.id.shareQQ:
                Intent intent = new Intent(this, QqShareActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 验证用户名和密码
     */
    private boolean validataUnameUpass(String name, String pass) {
        // Checks the name before the password and toasts only the first missing one, so an empty
        // name with an empty password shows just the name message. It returns true only when both
        // are non-null and non-empty.
        boolean valid = false;
        if (null == name || "".equals(name)) {
            BoApplication.toaskMessage("用户名不能为空");
        } else if (null == pass || "".equals(pass)) {
            BoApplication.toaskMessage("密码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 验证登录的service
     */
    class MobLogin extends AsyncTask<Void, Void, List<QqLoginModel>> {

        /**
         * Captured when the button is clicked, so the background work uses the values typed at
         * that moment.
         */
        private String phone;
        private String pass;

        public MobLogin(String phone, String pass) {
            this.phone = phone;
            this.pass = pass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<QqLoginModel> doInBackground(Void... params) {
            // Runs on a worker thread, and only the MD5ByLower result of the password, not the
            // typed text, goes to MobLoginBiz.
            String securityPass = UtilityCommon.MD5ByLower(pass);
            return MobLoginBiz.MobLoginDao(phone, securityPass);
        }

        @Override
        protected void onPostExecute(List<QqLoginModel> qqLoginModels) {
            super.onPostExecute(qqLoginModels);
            // The dialog closes before the result is checked, so it also closes on failure. A null
            // or empty list leaves the user on this screen with no message.
            progressDialog.dismiss();
            if (null != qqLoginModels && qqLoginModels.size() > 0) {
                // Only the first model is used. Its id and name are cached with the 604800
                // argument, personImg is reset to empty, and logincheck is set to empty without
                // that argument, unlike the Weibo path, which stores "sina".
                BoApplication.cache.put("userid", qqLoginModels.get(0).getId(), 604800);
                BoApplication.cache.put("username", qqLoginModels.get(0).getName(), 604800);
                BoApplication.cache.put("personImg", "", 604800);
                BoApplication.cache.put("logincheck", "");
                finish();
            }
        }
    }

    /**
     *  当 SSO 授权 Activity 退出时，该函数被调用。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid session starts an asynchronous profile request, whose answer arrives in
            // mListener, and saves the token through AccessTokenKeeper. The success toast appears
            // before the profile arrives.
            if (mAccessToken.isSessionValid()) {
                mUsersAPI = new UsersAPI(getApplicationContext(), "YOUR_WEIBO_APP_KEY", mAccessToken);
                // The token's uid string is parsed as a long for UsersAPI.show; Long.parseLong
                // throws NumberFormatException when the text is not numeric.
                long uid = Long.parseLong(mAccessToken.getUid());
                mUsersAPI.show(uid, mListener);
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(LoginActivity.this, mAccessToken);
                Toast.makeText(LoginActivity.this, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            } else {
                // 当您注册的应用程序签名不正确时，就会收到 Code，请确保签名正确
                String code = values.getString("code");
                // The failure text shown to the user gets the returned code appended when one is
                // present.
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Authorization errors are shown with the SDK's message and leave the cache unchanged.
            Toast.makeText(LoginActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty response or a null result from User.parse is ignored without feedback; only
            // a parsed user starts GetSianIdNetTask.
            if (!TextUtils.isEmpty(response)) {
                // 调用 User#parse 将JSON串解析成User对象
                User user = User.parse(response);
                if (user != null) {
                    // personImg must be set before the task starts, because the task's
                    // onPostExecute reads this field.
                    personImg = user.profile_image_url;
                    new GetSianIdNetTask(user.id, user.name).execute();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Profile request failures are only logged, so the user stays on this screen without
            // being logged in.
            L.e(LoginActivity.this.getClass(), "获取用户信息错误");
            e.printStackTrace();
        }
    };


    /**
     * Maps the Weibo user id and name to an app account through SinaLoginBiz; unlike MobLogin, it
     * shows no progress dialog.
     */
    class GetSianIdNetTask extends AsyncTask<Void, Void, List<QqLoginModel>> {

        private String sinaId;
        private String username;

        public GetSianIdNetTask(String sinaId, String username) {
            this.sinaId = sinaId;
            this.username = username;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<QqLoginModel> doInBackground(Void... params) {
            return SinaLoginBiz.SianLoginDao(sinaId, username);
        }


        @Override
        protected void onPostExecute(List<QqLoginModel> qqLoginModels) {
            super.onPostExecute(qqLoginModels);
            if (null != qqLoginModels && qqLoginModels.size() > 0) {
                // Every returned model writes the same cache keys, so when there are several, the
                // last one's values remain. The personImg captured from Weibo goes under
                // "SinapersonImg", and logincheck becomes "sina".
                for (QqLoginModel m : qqLoginModels) {
                    Log.e("userid:", m.getId() + ",username:" + m.getName());
                    BoApplication.cache.put("userid", m.getId(), 604800);
                    BoApplication.cache.put("username", m.getName(), 604800);
                    BoApplication.cache.put("SinapersonImg", personImg, 604800);
                    BoApplication.cache.put("logincheck", "sina");
                }
                finish();
            } else {
                // A null or empty result shows a failure toast and keeps the activity open.
                Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new BaiDuLocationUtil is built on every resume, and its setCity callback ignores the
        // city name it receives.
        final BaiDuLocationUtil mLocationUtil = new BaiDuLocationUtil(this);
        mLocationUtil.setBaiDuLocationUtilListener(new BaiDuLocationUtil.BaiDuLocationUtilListener() {
            @Override
            public void setCity(String name) {
            }
        });
    }

}
