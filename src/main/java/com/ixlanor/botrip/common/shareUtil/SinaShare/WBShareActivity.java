/*
 * Reads share details from the intent's extras, starts a Weibo SSO authorization, registers with
 * the Weibo client and then, by the "type" extra, builds and sends a share request. For
 * multi-message shares NetTask first loads an image on a background thread and sends the request
 * from its onPostExecute; clients below the supported API level get a single-message request built
 * at once. Weibo's reply arrives through onNewIntent, or through onCreate when the activity is
 * recreated, and reaches onResponse, which reports success through ShareUtilTask, shows a toast
 * and finishes. Authorization results reach AuthListener through onActivityResult and are stored
 * with AccessTokenKeeper.
 */
package com.ixlanor.botrip.common.shareUtil.SinaShare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.ShareUtilBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.Util;
import com.ixlanor.botrip.common.loginUtil.weibologin.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.VoiceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 该类是微博分享页面
 */
public class WBShareActivity extends Activity implements View.OnClickListener, IWeiboHandler.Response {
    /**
     * Names the int extra read into mShareType: SHARE_CLIENT checks the installed Weibo client's
     * API level first, while SHARE_ALL_IN_ONE always takes the multi-message path and also passes
     * auth info and the stored token.
     */
    public static final String KEY_SHARE_TYPE = "key_share_type";
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;

    private static final String TAG = "WBShareActivity";
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * Stays SHARE_CLIENT when the extra is absent; a value matching neither constant makes
     * sendMessage send nothing.
     */
    private int mShareType = SHARE_CLIENT;
    private SsoHandler mSsoHandler;
    private String uid = "";
    private String busid = "";
    private String from = "";
    private String imgurl = "";
    private String contentUrl = "";
    private String title = "";
    private String content = "";
    /**
     * Holds the "type" extra; it picks the sendMessage flags in onCreate and, separately, the
     * object NetTask fills.
     */
    private String shareType = "";
    private AuthInfo mAuthInfo;
    /**
     * Set by AuthListener.onComplete; NetTask reads the token back through AccessTokenKeeper, not
     * from this field.
     */
    private Oauth2AccessToken mAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = BoApplication.cache.getAsString("userid");
        Bundle bundle = getIntent().getExtras();
        busid = bundle.getString("busid");
        from = bundle.getString("from");
        shareType = bundle.getString("type");
        imgurl = bundle.getString("imgurl");
        contentUrl = bundle.getString("contentUrl");
        title = bundle.getString("title");
        content = bundle.getString("content");
        mShareType = bundle.getInt(KEY_SHARE_TYPE, SHARE_CLIENT);
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        //用于获取微博不同类型的授权方式：sso授权（oauth2）和客户端方式或者WebView方式（web）。
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        // Must be assigned before onActivityResult can route authorization results to it.
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        //这里需要先进行授权，不管授权结果，都继续进行分享
        mSsoHandler.authorize(new AuthListener());
        //注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();
        // Activity 被重新创建时，处理微博客户端回调回来的响应
        if (savedInstanceState != null) {
            // On recreation the original intent may carry Weibo's reply, so it is handled here as
            // onNewIntent would.
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        //按分享类型发送
        if (shareType != null && !"".equals(shareType)) {
            switch (shareType) {
                case "text":
                    // Each case sets exactly one flag; for example "webpage" calls
                    // sendMessage(false, false, true, false, false, false).
                    sendMessage(true, false, false, false, false, false);
                    break;
                case "img":
                    sendMessage(false, true, false, false, false, false);
                    break;
                case "webpage":
                    sendMessage(false, false, true, false, false, false);
                    break;
                case "music":
                    sendMessage(false, false, false, true, false, false);
                    break;
                case "video":
                    sendMessage(false, false, false, false, true, false);
                    break;
                case "voice":
                    sendMessage(false, false, false, false, false, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 处理从微博客户端分享后回调回来的响应
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only success reports to the backend; codes other than 0, 1 and 2 show nothing and leave
        // the activity open.
        switch (baseResp.errCode) {
            case 0: // 成功
                // The report runs on a background thread and its result is only logged, so
                // finishing right after does not wait for it.
                new ShareUtilTask(uid, busid, "android", from).execute();
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                WBShareActivity.this.finish();
                break;
            case 1: // 取消
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                WBShareActivity.this.finish();
                break;
            case 2: // 失败
                Toast.makeText(this, "分享失败" + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                WBShareActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic, boolean hasVideo, boolean hasVoice) {

        // Only SHARE_CLIENT checks the installed client; SHARE_ALL_IN_ONE goes straight to the
        // multi-message path.
        if (mShareType == SHARE_CLIENT) {
            if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
                int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
                // Clients at or above 10351 get a multi-message request, older ones a single
                // message; a client reporting 10350 takes sendSingleMessage.
                if (supportApi >= 10351) {
                    sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
                } else {
                    sendSingleMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo);
                }
            } else {
                // With no supporting client nothing is sent and the activity is not finished.
                Toast.makeText(this, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。", Toast.LENGTH_SHORT).show();
            }
        } else if (mShareType == SHARE_ALL_IN_ONE) {
            sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 先在后台加载分享图片，再发送消息。
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                                  boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        // The boolean flags are not used here; NetTask picks the object from the shareType it is
        // given and sends the request once the image is loaded.
        new NetTask(imgurl, shareType).execute();
    }

    /**
     * 第三方应用发送单条请求消息到微博，唤起微博分享界面。
     * 用于 {@link IWeiboShareAPI#getWeiboAppSupportAPI()} < 10351 的微博客户端。
     *
     * @param hasText    分享的内容是否有文本
     * @param hasImage   分享的内容是否有图片
     * @param hasWebpage 分享的内容是否有网页
     * @param hasMusic   分享的内容是否有音乐
     * @param hasVideo   分享的内容是否有视频
     */
    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic, boolean hasVideo) {
        // A WeiboMessage holds one mediaObject, so if several flags were true the last assignment
        // would win.
        WeiboMessage weiboMessage = new WeiboMessage();
        if (hasText) {
            weiboMessage.mediaObject = getTextObj();
        }
        if (hasImage) {
            // This path passes null bitmaps and empty strings; the real title, content, link and
            // image are used only on the NetTask path.
            weiboMessage.mediaObject = getImageObj(null);
        }
        if (hasWebpage) {
            weiboMessage.mediaObject = getWebpageObj("", "", "", null);
        }
        if (hasMusic) {
            weiboMessage.mediaObject = getMusicObj("", "", "", null);
        }
        if (hasVideo) {
            weiboMessage.mediaObject = getVideoObj("", "", "", null);
        }

        // 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * 获取分享的文本模板。
     *
     * @return 分享的文本模板
     */
    private String getSharedText(String mark) {
        // "text" and any unmatched mark return the base format unchanged; the other marks run
        // String.format, filling %1$s with a fixed label and %2$s with demoUrl.
        String format = "我正在使用微博客户端发博器分享文字";
        String text = format;
        String demoUrl = "https://github.com/mobileresearch/weibo_android_sdk/blob/master/WeiboSDKDemo.apk";
        switch (mark) {
            case "text":
                break;
            case "voice":
                format = "我正在听 %1$s（分享自 WeiboSDKDemo %2$s）";
                String voice = "XXX 音乐";
                text = String.format(format, voice, demoUrl);
                break;
            case "video":
                format = "我正在看 %1$s（分享自 WeiboSDKDemo %2$s）";
                String video = "XXX 视频";
                text = String.format(format, video, demoUrl);
                break;
            case "img":
                format = "【%1$s】（分享自 WeiboSDKDemo %2$s）";
                String image = "XXX 图片";
                text = String.format(format, image, demoUrl);
                break;
            case "webpage":
                format = "【%1$s】（分享自 WeiboSDKDemo %2$s）";
                String webpage = "XXX 声音";
                text = String.format(format, webpage, demoUrl);
                break;
        }
        return text;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = getSharedText("text");
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bmp) {
        ImageObject imageObject = new ImageObject();
        // On the single-message path bmp is null, so the image object carries no bitmap.
        imageObject.setImageObject(bmp);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(String title, String depiction, String webpageUrl, Bitmap bmp) {
        WebpageObject mediaObject = new WebpageObject();
        // Each call makes a fresh GUID, so every object built gets its own identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = depiction;

        // 设置缩略图
        mediaObject.setThumbImage(bmp);
        // NetTask passes contentUrl here and the share's title and content as title and
        // description, with the loaded bitmap as thumbnail.
        mediaObject.actionUrl = webpageUrl;
        return mediaObject;
    }

    /**
     * 创建多媒体（音乐）消息对象。
     *
     * @return 多媒体（音乐）消息对象。
     */
    private MusicObject getMusicObj(String title, String depiction, String musicUrl, Bitmap bmp) {
        // 创建媒体消息
        MusicObject musicObject = new MusicObject();
        musicObject.identify = Utility.generateGUID();
        musicObject.title = title;
        musicObject.description = depiction;

        // 设置缩略图
        musicObject.setThumbImage(bmp);
        musicObject.actionUrl = musicUrl;
        // These URLs, the duration and the default text are fixed constants, whatever arguments
        // the caller gives.
        musicObject.dataUrl = "www.weibo.com";
        musicObject.dataHdUrl = "www.weibo.com";
        musicObject.duration = 10;
        musicObject.defaultText = "Music 默认文案";
        return musicObject;
    }


    /**
     * 创建多媒体（视频）消息对象。
     *
     * @return 多媒体（视频）消息对象。
     */
    private VideoObject getVideoObj(String title, String depiction, String videoUrl, Bitmap bmp) {
        // 创建媒体消息
        VideoObject videoObject = new VideoObject();
        videoObject.identify = Utility.generateGUID();
        videoObject.title = title;
        videoObject.description = depiction;

        // 设置缩略图
        videoObject.setThumbImage(bmp);
        videoObject.actionUrl = videoUrl;
        // As in getMusicObj, only title, description, thumbnail and actionUrl come from the
        // arguments.
        videoObject.dataUrl = "www.weibo.com";
        videoObject.dataHdUrl = "www.weibo.com";
        videoObject.duration = 10;
        videoObject.defaultText = "Vedio 默认文案";
        return videoObject;
    }

    /**
     * 创建多媒体（音频）消息对象。
     *
     * @return 多媒体（音频）消息对象。
     */
    private VoiceObject getVoiceObj(String title, String depiction, String voiceUrl, Bitmap bmp) {
        VoiceObject voiceObject = new VoiceObject();
        voiceObject.identify = Utility.generateGUID();
        voiceObject.title = title;
        voiceObject.description = depiction;
        // 设置缩略图
        voiceObject.setThumbImage(bmp);
        voiceObject.actionUrl = voiceUrl;
        // Same fixed data fields as the music and video builders.
        voiceObject.dataUrl = "www.weibo.com";
        voiceObject.dataHdUrl = "www.weibo.com";
        voiceObject.duration = 10;
        voiceObject.defaultText = "Voice 默认文案";
        return voiceObject;
    }


    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 授权成功后，将 Token 保存起来。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // parseAccessToken builds the token from the returned bundle; only a valid session is
            // written to storage.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(WBShareActivity.this, mAccessToken);
            } else {
                // Shows the bundle's "code" value, or "" when the key is missing.
                String code = values.getString("code", "");
                Toast.makeText(WBShareActivity.this, "异常错误: " + code, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(WBShareActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(WBShareActivity.this, "取消授权", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (mSsoHandler != null) {
            // Guarded because mSsoHandler is only set in onCreate; every result is passed on for
            // the handler to match against its own request.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Started only from onResponse on success; from picks the backend call, as in the QQ share
     * activity.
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
            // Example: from "canping" calls shareCanPing(userId, busId, "android"); an unmatched
            // value leaves res as "".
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
            // The result is only logged; nothing in the activity depends on it.
            Log.e("分享接口调用结果:", result);
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the share image off the main thread, then on the main thread builds a
     * WeiboMultiMessage and sends it; it keeps its own copies of imgurl and type from the time it
     * was created.
     */
    class NetTask extends AsyncTask<Void, Void, Bitmap> {
        private String imgurl;
        private String type;

        public NetTask(String imgurl, String type) {
            this.imgurl = imgurl;
            this.type = type;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // 后台加载分享图片，没有图片地址时使用应用图标
            Bitmap bmp;
            // A non-empty URL is loaded through Util.getbitmap; otherwise the app's launcher icon
            // is decoded as a fallback.
            if (imgurl != null && !"".equals(imgurl)) {
                bmp = Util.getbitmap(imgurl);
            } else {
                bmp = BitmapFactory.decodeResource(WBShareActivity.this.getResources(), R.drawable.icon_launcher);
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

            // If no bitmap came back, nothing is sent and the activity stays open.
            if (bitmap != null) {
                switch (type) {
                    case "text":
                        // Only "img" and "webpage" use the loaded bitmap; music, video and voice
                        // get empty strings and no thumbnail, and "text" ignores it.
                        weiboMessage.textObject = getTextObj();
                        break;
                    case "img":
                        weiboMessage.imageObject = getImageObj(bitmap);
                        break;
                    case "webpage":
                        weiboMessage.mediaObject = getWebpageObj(title, content, contentUrl, bitmap);
                        break;
                    case "music":
                        weiboMessage.mediaObject = getMusicObj("", "", "", null);
                        break;
                    case "video":
                        weiboMessage.mediaObject = getVideoObj("", "", "", null);
                        break;
                    case "voice":
                        weiboMessage.mediaObject = getVoiceObj("", "", "", null);
                        break;
                    default:
                        break;
                }
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // The millisecond clock value serves as the transaction id, as in
                // sendSingleMessage.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                if (mShareType == SHARE_CLIENT) {
                    mWeiboShareAPI.sendRequest(WBShareActivity.this, request);
                } else if (mShareType == SHARE_ALL_IN_ONE) {
                    // The all-in-one path passes auth info, the stored token and a fresh
                    // AuthListener, so the SDK can authorize during sending when needed.
                    AuthInfo authInfo = new AuthInfo(WBShareActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
                    Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                    String token = "";
                    // When readAccessToken returns null the token stays "" and the request is
                    // still sent.
                    if (accessToken != null) {
                        token = accessToken.getToken();
                    }
                    mWeiboShareAPI.sendRequest(WBShareActivity.this, request, authInfo, token, new AuthListener());
                }
            }
        }
    }
}
