/*
 * Runs with no view of its own and takes one of two paths in onCreate, chosen from the launching
 * intent: a WeChat sign-in request or a webpage share. Both paths send through the api field,
 * which onCreate creates and registers before either path runs. The sign-in path shows a progress
 * dialog and registers finishReceiver, and onDestroy undoes both by checking receiverRegistered
 * and progressDialog. The share path copies the extras into fields and lets ShareTask fetch a
 * thumbnail off the main thread. ShareTask then sends the message on the main thread, starts
 * ShareUtilTask to report the share, and closes the screen.
 */
package com.ixlanor.botrip.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixlanor.botrip.biz.ShareUtilBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.baidu.AuthUtil;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

/**
 * Screen with no layout of its own that sends a request to WeChat:
 * extra "reqType" = "login": WeChat sign-in; the answer goes to WXEntryActivity, which broadcasts
 * "fi" when it is done, and this screen closes then.
 * Otherwise a share (extras busid, from, flag, type, imgurl, contentUrl, title, content):
 * flag 1 = a chat (微信好友), 0 = Moments (朋友圈). A share handed to WeChat is reported
 * through ShareUtilBiz by "from", as QqShareActivity does.
 */
public class SendToWeChatActivity extends Activity {

    /**
     * login and ShareTask.onPostExecute both call sendReq on this, so neither may run before
     * onCreate has created and registered it.
     */
    private IWXAPI api;
    /**
     * Only login sets this, so it stays null on the share path, and onDestroy checks it before
     * dismissing.
     */
    private CustomProgressDialog progressDialog;
    /**
     * These are set only on the share path: uid from the app cache, the rest from the intent
     * extras. On the login path they keep these empty defaults. Bundle.getString returns null for
     * a missing key, so after onCreate any of them may be null.
     */
    private String uid = "";
    private String busid = "";
    private String from = "";
    private String imgurl = "";
    private String contentUrl = "";
    private String title = "";
    private String content = "";
    /**
     * The extra is read with a default of 0. In onPostExecute any value other than 1 goes to the
     * same scene as 0.
     */
    private int flag = 0;

    /**
     * login registers this receiver, and only login does.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * onDestroy unregisters only when this is set, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, as on the share path.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api has to be created and registered with the app id before any sendReq. Both
        // branches below depend on it.
        api = WXAPIFactory.createWXAPI(this, AuthUtil.getWxappId(), true);
        api.registerApp(AuthUtil.getWxappId());
        // The literal is compared against the extra, so a missing reqType (null) takes the share
        // path instead of throwing.
        if ("login".equals(getIntent().getStringExtra("reqType"))) {
            login();
        } else {
            uid = BoApplication.cache.getAsString("userid");
            Bundle bundle = getIntent().getExtras();
            busid = bundle.getString("busid");
            from = bundle.getString("from");
            imgurl = bundle.getString("imgurl");
            contentUrl = bundle.getString("contentUrl");
            title = bundle.getString("title");
            content = bundle.getString("content");
            flag = bundle.getInt("flag", 0);
            // doInBackground downloads the thumbnail off the main thread. The send happens back on
            // the main thread in onPostExecute.
            new ShareTask().execute();
        }
    }

    /**
     * 微信登录授权，结果由 WXEntryActivity 处理
     */
    private void login() {
        progressDialog = CustomProgressDialog.createDialog(this);
        // The dialog can't be closed by a touch outside it, so it stays up until onDestroy
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        IntentFilter filter = new IntentFilter("fi");
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists from API 33 and
        // limits the receiver to broadcasts from within the app. Older versions have only the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
        // This is set right after registering, so onDestroy unregisters exactly when a
        // registration took place.
        receiverRegistered = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels to WeChat with the request and comes back with its response.
        req.state = "botrip_wechat_login";
        // sendReq returns false when the request couldn't be handed to WeChat. No answer and no
        // "fi" broadcast will follow, so the screen shows a failure toast and closes instead of
        // waiting behind the dialog.
        if (!api.sendReq(req)) {
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(finishReceiver);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 下载缩略图后分享网页到微信好友或朋友圈
     */
    private class ShareTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            // A null or empty image URL skips the download.
            if (imgurl == null || "".equals(imgurl)) {
                return null;
            }
            try {
                // Picasso's get() loads synchronously and must not run on the main thread.
                // centerCrop scales the image until the 120x120 square is filled and then trims
                // the overflow: a 240x160 picture becomes 180x120, cut to its middle 120 pixels.
                return Picasso.with(SendToWeChatActivity.this).load(imgurl).resize(120, 120).centerCrop().get();
            } catch (IOException e) {
                // A failed download only drops the thumbnail. The share still goes out.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The share is a link to contentUrl, with title and content as the card's text.
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(contentUrl));
            msg.title = title;
            msg.description = content;
            if (bitmap != null) {
                msg.setThumbImage(bitmap);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes each request's transaction id differ from
            // earlier ones.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Only flag 1 selects WXSceneSession. Every other value selects WXSceneTimeline.
            req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // The share is reported only when sendReq returned true and from is not "recommended".
            if (api.sendReq(req) && !"recommended".equals(from)) {
                // Arguments follow the constructor order (userId, busId, device, from), not the
                // order of the fields.
                new ShareUtilTask(uid, busid, "android", from).execute();
            }
            // The screen closes right after sending. ShareUtilTask got its values as constructor
            // arguments, so it doesn't read this screen's fields afterwards.
            finish();
        }
    }

    /**
     * Reports one share to the backend in the background, picking the ShareUtilBiz call by from.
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

        @Override
        protected String doInBackground(Void... args) {
            String res = "";
            // The String switch matches by equals. A from value not listed leaves res as the empty
            // string, and no ShareUtilBiz call is made.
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

        @Override
        protected void onPostExecute(String result) {
            // The backend's answer is only logged. Nothing on screen depends on it.
            Log.e("分享接口调用结果:", result);
            super.onPostExecute(result);
        }
    }
}
