/*
 * Offers a bottom sheet of five share icons and, on a tap, starts the matching share activity with
 * content taken from the urls map. initView inflates the layout once and makes this object the
 * click listener of all five icons. onClick builds a Bundle from the same six map keys (busid,
 * from, imgurl, contentUrl, title and content), adds a fixed type of "webpage" and an integer that
 * depends on the target, then starts the activity. The popup stays open after a share starts;
 * callers close it with dismiss.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.shareUtil.QqShare.QqShareActivity;
import com.ixlanor.botrip.common.shareUtil.SinaShare.WBShareActivity;
import com.ixlanor.botrip.wxapi.SendToWeChatActivity;

import java.util.Map;

public class ShareComponentPop implements View.OnClickListener {

    private PopupWindow popupWindow;
    private View view;
    private Context context;
    private ImageView share_wechat, share_wezone, share_qq,share_qzone, share_sina;

    private SubmitCommentListener commentListener = null;
    /**
     * Holds the share payload. It is read at each tap, so changes the caller makes to the map
     * before a tap are sent. A key missing from the map puts null into the bundle.
     */
    private Map<String,String> urls;

    public ShareComponentPop(Context context,Map<String,String> urls, SubmitCommentListener commentListener) {
        this.context = context;
        this.commentListener = commentListener;
        this.urls = urls;
        initView();
    }

    /**
     * The constructor already calls this. A second call replaces view and popupWindow with new
     * instances, so show and dismiss would then act only on the new popup.
     */
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.pop_share_component, null, true);

        // The sheet is full width but only as tall as the icon layout, and showing it at
        // Gravity.BOTTOM keeps it along the bottom edge.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        share_wechat = (ImageView) view.findViewById(R.id.share_wechat);
        share_wezone = (ImageView) view.findViewById(R.id.share_wezone);
        share_sina = (ImageView) view.findViewById(R.id.share_sina);
        share_qq = (ImageView) view.findViewById(R.id.share_qq);
        share_qzone = (ImageView) view.findViewById(R.id.share_qzone);

        share_wechat.setOnClickListener(this);
        share_wezone.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five icons are ignored. Each case builds a new Intent and Bundle, so
        // nothing from one tap carries over to the next.
        switch (v.getId()){
            case R.id.share_wechat:
                // share_wechat and share_wezone both open SendToWeChatActivity with the same
                // payload; flag is the only value that differs, 1 here and 0 for share_wezone.
                Intent we_intent = new Intent(context, SendToWeChatActivity.class);
                Bundle we_bundle = new Bundle();
                we_bundle.putString("busid",urls.get("busid"));
                we_bundle.putString("from",urls.get("from"));
                we_bundle.putInt("flag",1);
                we_bundle.putString("type", "webpage");
                we_bundle.putString("imgurl",urls.get("imgurl"));
                we_bundle.putString("contentUrl",urls.get("contentUrl"));
                we_bundle.putString("title",urls.get("title"));
                we_bundle.putString("content",urls.get("content"));
                we_intent.putExtras(we_bundle);
                context.startActivity(we_intent);
                break;
            case R.id.share_wezone:
                Intent we_intent0 = new Intent(context, SendToWeChatActivity.class);
                Bundle we_bundle0 = new Bundle();
                we_bundle0.putString("busid",urls.get("busid"));
                we_bundle0.putString("from",urls.get("from"));
                we_bundle0.putInt("flag",0);
                we_bundle0.putString("type", "webpage");
                we_bundle0.putString("imgurl",urls.get("imgurl"));
                we_bundle0.putString("contentUrl",urls.get("contentUrl"));
                we_bundle0.putString("title",urls.get("title"));
                we_bundle0.putString("content",urls.get("content"));
                we_intent0.putExtras(we_bundle0);
                context.startActivity(we_intent0);
                break;
            case R.id.share_sina:
                // The Sina path puts no flag in the bundle; it adds key_share_type with the value
                // 2 next to the same six payload keys and type.
                Intent sina_intent = new Intent(context, WBShareActivity.class);
                Bundle sina_bundle = new Bundle();
                sina_bundle.putString("busid",urls.get("busid"));
                sina_bundle.putString("from",urls.get("from"));
                sina_bundle.putString("type", "webpage");
                sina_bundle.putString("imgurl",urls.get("imgurl"));
                sina_bundle.putString("contentUrl",urls.get("contentUrl"));
                sina_bundle.putString("title",urls.get("title"));
                sina_bundle.putString("content",urls.get("content"));
                sina_bundle.putInt("key_share_type", 2);
                sina_intent.putExtras(sina_bundle);
                context.startActivity(sina_intent);
                break;
            case R.id.share_qq:
                // share_qq and share_qzone both open QqShareActivity, and again only flag differs:
                // 0 here and 1 for share_qzone, the reverse of the WeChat pair.
                Intent qq_intent = new Intent(context, QqShareActivity.class);
                Bundle qq_bundle = new Bundle();
                qq_bundle.putString("busid",urls.get("busid"));
                qq_bundle.putString("from",urls.get("from"));
                qq_bundle.putInt("flag", 0);
                qq_bundle.putString("type", "webpage");
                qq_bundle.putString("imgurl",urls.get("imgurl"));
                qq_bundle.putString("contentUrl",urls.get("contentUrl"));
                qq_bundle.putString("title",urls.get("title"));
                qq_bundle.putString("content",urls.get("content"));
                qq_intent.putExtras(qq_bundle);
                context.startActivity(qq_intent);
                break;
            case R.id.share_qzone:
                Intent qzone_intent = new Intent(context, QqShareActivity.class);
                Bundle qzone_bundle = new Bundle();
                qzone_bundle.putString("busid",urls.get("busid"));
                qzone_bundle.putString("from",urls.get("from"));
                qzone_bundle.putInt("flag", 1);
                qzone_bundle.putString("type", "webpage");
                qzone_bundle.putString("imgurl",urls.get("imgurl"));
                qzone_bundle.putString("contentUrl",urls.get("contentUrl"));
                qzone_bundle.putString("title",urls.get("title"));
                qzone_bundle.putString("content",urls.get("content"));
                qzone_intent.putExtras(qzone_bundle);
                context.startActivity(qzone_intent);
                break;
        }
    }

    /**
     * The host supplies this callback through the constructor. It passes a single message string
     * to commSub.
     */
    public interface SubmitCommentListener {
        void commSub(String msg);
    }
}
