/*
 * Reads share details from the launching intent's extras, creates a Tencent SDK instance and at
 * once starts a share to QQ or Qzone; the activity never sets a layout and only bridges to the
 * SDK. The SDK's result comes back through onActivityResult, which forwards it to the static
 * mTencent, and from there to a BaseUiListener. On a non-empty successful response, unless the
 * source is "recommended", a ShareUtilTask reports the share to the backend through ShareUtilBiz
 * off the main thread. Every listener outcome finishes the activity.
 */
package com.ixlanor.botrip.common.shareUtil.QqShare;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.ixlanor.botrip.biz.ShareUtilBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqShareActivity extends Activity {
    /**
     * Static so onActivityResult can reach the instance made in onCreate; each onCreate replaces
     * it.
     */
    public static Tencent mTencent;
    private static boolean isServerSideLogin = false;
    private String APP_ID = "YOUR_QQ_APP_ID";
    private String uid = "";
    private String busid = "";
    private String from = "";
    private String imgurl = "";
    private String contentUrl = "";
    private String title = "";
    private String content = "";
    /**
     * Read from the "flag" extra with default 0; share() sends to QQ only for 0, and to Qzone for
     * any other value.
     */
    private int flag = 0;//0  普通分享   1 qq空间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id comes from the application cache, not the intent; it is only used when
        // reporting a successful share.
        uid = BoApplication.cache.getAsString("userid");
        // Callers must launch this activity with extras, since the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        busid = bundle.getString("busid");
        from = bundle.getString("from");
        bundle.getString("type");
        imgurl = bundle.getString("imgurl");
        contentUrl = bundle.getString("contentUrl");
        title = bundle.getString("title");
        content = bundle.getString("content");
        flag = bundle.getInt("flag", 0);
        // 创建Tencent实例
        mTencent = Tencent.createInstance(APP_ID, this);
        // Runs after createInstance because share() calls through mTencent.
        share(flag);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 分享到QQ或QQ空间
     *
     * @param flag 0 分享到QQ，其他值分享到QQ空间
     */
    public void share(int flag) {
        final Bundle qqbundle = new Bundle();
        qqbundle.putString("targetUrl", contentUrl);//成功跳转连接
        qqbundle.putString("title", title);
        // The imageUrl key is added only for a non-empty URL, so an empty image is left out of the
        // bundle rather than sent as "".
        if (imgurl != null && !"".equals(imgurl)) {
            qqbundle.putString("imageUrl", imgurl);//url不为空开启
        }
        qqbundle.putString("summary", content);
        qqbundle.putString("appName", "");
        if (flag == 0) {
            mTencent.shareToQQ(QqShareActivity.this, qqbundle, new BaseUiListener());
        } else {
            // Qzone takes its own bundle whose imageUrl is a list; it holds the single imgurl when
            // that is non-empty and is set to null otherwise.
            Bundle qzonebundle = new Bundle();
            ArrayList<String> strings = new ArrayList<String>();
            strings.add(imgurl);
            qzonebundle.putString("title", title);
            qzonebundle.putString("summary", content);
            qzonebundle.putString("targetUrl", contentUrl);
            if (imgurl != null && !"".equals(imgurl)) {
                qzonebundle.putStringArrayList("imageUrl", strings);
            } else {
                qzonebundle.putStringArrayList("imageUrl", null);
            }
            mTencent.shareToQzone(QqShareActivity.this, qzonebundle, new BaseUiListener());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // The SDK's result arrives here; forwarding it lets the SDK dispatch to the
            // BaseUiListener given in share().
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 分享结果的回调接口
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null or empty response shows a dialog, finishes the activity and returns before
            // doComplete.
            if (response == null) {
                Util.showResultDialog(QqShareActivity.this, "返回为空", "登录失败");
                QqShareActivity.this.finish();
                return;
            } else {
                // The cast assumes the SDK hands back a JSONObject.
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse != null && jsonResponse.length() == 0) {
                    Util.showResultDialog(QqShareActivity.this, "返回为空", "登录失败");
                    QqShareActivity.this.finish();
                    return;
                } else if (!"recommended".equals(from)) {
                    ShareUtilTask shareUtilTask = new ShareUtilTask(uid, busid, "android", from);
                    shareUtilTask.execute();
                }
            }

            // Reached only for a non-empty response; doComplete finishes the activity.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            QqShareActivity.this.finish();
        }

        @Override
        public void onError(UiError e) {
            Util.dismissDialog();
            QqShareActivity.this.finish();
        }

        @Override
        public void onCancel() {
            Util.dismissDialog();
            // The flag is static, so resetting it here affects later instances too.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
            QqShareActivity.this.finish();
        }
    }

    /**
     * Reports a completed share to the backend on a background thread; from picks which
     * ShareUtilBiz call runs.
     */
    class ShareUtilTask extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String from;
        private String device;

        public ShareUtilTask(String userId, String busId, String device, String from) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
            this.from = from;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... args) {
            String res = "";
            // Example: from "news" calls shareNews(userId, busId, "android"); an unmatched value
            // leaves res as "".
            switch (from) {
                case "mesuem":
                    res = ShareUtilBiz.shareMuseum(userId, busId, device);
                    break;
                case "canping":
                    res = ShareUtilBiz.shareCanPing(userId, busId, device);
                    break;
                case "news":
                    res = ShareUtilBiz.shareNews(userId, busId, device);
                    break;
                case "wenchuang":
                    res = ShareUtilBiz.shareWenChuang(userId, busId, device);
                    break;
                case "active":
                    res = ShareUtilBiz.shareActive(userId, busId, device);
                    break;
                default:
                    break;
            }
            return res;
        }

        protected void onPostExecute(String result) {
            // The result is only logged; the activity has usually been finished already by the
            // time this runs.
            Log.e("分享接口调用结果:", result);
            super.onPostExecute(result);
        }
    }

}
