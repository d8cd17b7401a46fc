/*
 * Builds the settings screen: cache size display and clearing, logout, sharing the app, and links
 * to feedback, guide and about pages. All wiring happens once in initView, so the exit button
 * reflects the login state at the moment the screen opened. The user counts as logged in when
 * "userid" in BoApplication.cache is non-null and non-empty; without it, both share entries open
 * LoginActivity instead. The two share entries reuse one ShareComponentPop, and popFromRow records
 * which entry built it, so it is rebuilt only when the other entry is tapped. Logout and cache
 * clearing both ask for confirmation in a SweetAlertDialog and close the screen afterwards.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.DataCleanManager;
import com.ixlanor.botrip.common.ClearnCache;
import com.ixlanor.botrip.common.dialog.SweetAlertDialog;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConfigActivity extends BaseActivity {
    /**
     * Several rows and buttons lead to the same page: rl and yijianfankui both open
     * FanKuiActivity, rl_aboutus and about open AboutBTX, and rl_welcome and huanyin open
     * GuideActivity.
     */
    private ImageButton tuijian, huanyin, support, about, yijianfankui;
    private RelativeLayout rl, sharetofre, clearn_cache, rl_aboutus, rl_welcome;
    private MTittleBar tittlebar;
    private Button mbtn_exit;
    private TextView cache_size;
    private ShareComponentPop shareComponentPop;//分享组件
    /**
     * True when the current shareComponentPop was built by the sharetofre row, false when built by
     * the tuijian button. It has meaning only once a popup exists.
     */
    private boolean popFromRow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        initView();

    }

    /**
     * Looks up every view and attaches all listeners. It must run after setContentView in
     * onCreate, because findViewById searches the layout set there.
     */
    private void initView() {
        yijianfankui = (ImageButton) findViewById(R.id.ibtn_yijianfankui);
        tuijian = (ImageButton) findViewById(R.id.ibtn_tuijian);
        huanyin = (ImageButton) findViewById(R.id.ibtn_huanyinye);
        support = (ImageButton) findViewById(R.id.ibtn_support);
        about = (ImageButton) findViewById(R.id.ibtn_about);
        rl_welcome = (RelativeLayout) findViewById(R.id.rl_welcome);
        rl_aboutus = (RelativeLayout) findViewById(R.id.rl_aboutus);
        rl = (RelativeLayout) findViewById(R.id.rl_fankui);
        mbtn_exit = (Button) findViewById(R.id.mbtn_exit);
        clearn_cache = (RelativeLayout) findViewById(R.id.clearn_cache);
        sharetofre = (RelativeLayout) findViewById(R.id.sharetofre);
        tittlebar = (MTittleBar) findViewById(R.id.config_titlebar);
        cache_size = (TextView) findViewById(R.id.cache_size);
        // The size label is best effort: if reading the total throws, the trace is printed and the
        // label keeps its layout text.
        try {
            cache_size.setText(ClearnCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logout below writes an empty "userid", so after logging out this test hides the button
        // on the next visit.
        if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
            mbtn_exit.setVisibility(View.VISIBLE);
            mbtn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(ConfigActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("真的要退出吗？退出后所有信息都会清除!")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Logout blanks the stored identity instead of removing the
                                    // keys. userid, username and personImg are stored with the
                                    // lifetime argument 60*60*24*7 = 604800, while logincheck is
                                    // stored without one.
                                    BoApplication.cache.put("userid", "", 60 * 60 * 24 * 7);
                                    BoApplication.cache.put("username", "", 60 * 60 * 24 * 7);
                                    BoApplication.cache.put("personImg", "", 60 * 60 * 24 * 7);
                                    BoApplication.cache.put("logincheck", "");
                                    sweetAlertDialog.dismiss();
                                    // Finishing is needed because the exit button's visibility was
                                    // fixed when the screen opened and would not update here.
                                    finish();
                                }

                            });
                    pDialog.show();
                }
            });
        } else mbtn_exit.setVisibility(View.GONE);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, FanKuiActivity.class);
                startActivity(intent);
            }
        });

        tittlebar.setTextAndImg(R.drawable.btn_back, "设置", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });

        // Clearing is destructive, so it needs confirmation; the cancel button only dismisses the
        // dialog.
        clearn_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog pDialog = new SweetAlertDialog(ConfigActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("此操作会清除所有缓存，确定清除吗!")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Both folders sit under the external storage root. Their files
                                // are deleted first, and then ClearnCache.clearAllCache handles
                                // the app's own cache.
                                File fileVoice = new File(Environment.getExternalStorageDirectory().getPath() + "/BTX/Voice/");
                                File fileImgCache = new File(Environment.getExternalStorageDirectory().getPath() + "/BTXCACHE/");
                                DataCleanManager.deleteFilesByDirectory(fileVoice);
                                DataCleanManager.deleteFilesByDirectory(fileImgCache);
                                ClearnCache.clearAllCache(ConfigActivity.this);
                                try {
                                    // The label is recomputed after clearing, with failures only
                                    // printed, even though the screen closes right after.
                                    cache_size.setText(ClearnCache.getTotalCacheSize(ConfigActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sweetAlertDialog.dismiss();
                                ConfigActivity.this.finish();
                            }
                        });

                pDialog.show();

            }
        });
        rl_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, AboutBTX.class);
                startActivity(intent);
            }
        });

        rl_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, GuideActivity.class);
                startActivity(intent);
            }
        });

        sharetofre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as the exit button; a tap while logged out opens LoginActivity
                // instead of sharing.
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    // 只有登录了才能分享
                    if (shareComponentPop == null || !popFromRow) {
                        popFromRow = true;
                        Map<String, String> urls = new HashMap<>();
                        // Both share entries use the server logo as imgurl, an empty busid and
                        // "recommended" as from. Only contentUrl differs between them.
                        urls.put("imgurl", API.getServer() + "/logo.png");
                        urls.put("contentUrl", "http://www.museumguide.example/app_download.html");
                        urls.put("title", "游览博物馆的好帮手");
                        urls.put("content", "博天下(www.museumguide.example)是一款旅游APP，目前针对国内博物馆提供网上导览，预约，社交等功能的实用性工具");
                        urls.put("busid", "");
                        urls.put("from", "recommended");
                        shareComponentPop = new ShareComponentPop(ConfigActivity.this, urls, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                    }
                    // The existing or new popup is anchored to the sharetofre row.
                    shareComponentPop.show(sharetofre);
                } else {
                    Intent intent = new Intent(ConfigActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        yijianfankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, FanKuiActivity.class);
                startActivity(intent);
            }
        });
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    // 只有登录了才能分享
                    if (shareComponentPop == null || popFromRow) {
                        popFromRow = false;
                        Map<String, String> urls = new HashMap<>();
                        urls.put("imgurl", API.getServer() + "/logo.png");
                        urls.put("contentUrl", "http://www.museumguide.example/");
                        urls.put("title", "游览博物馆的好帮手");
                        urls.put("content", "博天下(www.museumguide.example)是一款旅游APP，目前针对国内博物馆提供网上导览，预约，社交等功能的实用性工具");
                        urls.put("busid", "");
                        urls.put("from", "recommended");
                        shareComponentPop = new ShareComponentPop(ConfigActivity.this, urls, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                    }
                    // Also anchored to sharetofre, not to the tapped button, so both entries open
                    // the popup in the same place.
                    shareComponentPop.show(sharetofre);
                } else {
                    Intent intent = new Intent(ConfigActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        huanyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, GuideActivity.class);
                startActivity(intent);
            }
        });
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigActivity.this, AboutBTX.class);
                startActivity(intent);
            }
        });
    }
}
