/*
 * Shows one museum's home screen for the orgCode found in the launching intent's "mesueminfo"
 * bundle. onCreate starts the picture-gallery fetch (ImgNetTask) and, through init, the detail
 * fetch (GetMuseumInfo). When GetMuseumInfo's result arrives it fills the shared
 * museumInfoByOrgCodeModels list and starts the collect check, the three-tab ViewPager, the
 * weather lookup and the like check, all from element 0. Until then, the collect, like, share and
 * opening-hours buttons return without acting. Tab taps and page swipes keep tab colours and the
 * sliding cursor in step, and EventBus ShowEvent/HideEvent callbacks hide or show the top bar
 * through handler messages 17 and 18.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.Event.HideEvent;
import com.ixlanor.botrip.Event.ShowEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.biz.GetMuseumInfoByOrgCodeBiz;
import com.ixlanor.botrip.biz.LikeBiz.checkpraiseexistbyhallBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praiseaddbyhallBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praisedeletebyhallBIZ;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.biz.MesueumCheckCollectExistBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.baiduweather.HttpsUtil;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.fragment.museum.IntroduceFragment;
import com.ixlanor.botrip.fragment.museum.MovieFragment;
import com.ixlanor.botrip.fragment.museum.ServiceFragment;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;
import com.ixlanor.botrip.views.popupwindow.MuseumNamePOP;
import com.ixlanor.botrip.views.popupwindow.MuseumOpenClosePOP;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 博物馆首页
 */
public class MuseumIndexActivity extends BaseFragmentActivity {
    /**
     * Created in init on the main thread, so handleMessage runs there even when the event
     * callbacks post from worker threads; message 17 hides ll_top and 18 shows it.
     */
    private Handler handler;
    private TextView indroduce, service, movie;// 简介、服务、视频
    private int selectedColor, unSelectedColor;
    private ImageView imageView;// 移动图片
    private ViewPager viewPager;
    /**
     * Number of tabs; the screen width divided by this gives the width of one tab slot, which the
     * cursor offset and step sizes are derived from.
     */
    private static final int pageSize = 3;// 每屏显示的项数
    private ImageView btn_openclose;
    private ImageView btn_share;
    private int bmpW;// 横线图片宽度
    private int offset = 0;// 图片移动的偏移量
    /**
     * Tab the cursor currently sits under; it is the start point of the next cursor animation and
     * is changed only in onPageSelected.
     */
    private int currIndex = 0;// 当前页的编号
    private List<Fragment> fragments;
    /**
     * Stays null until GetMuseumInfo receives a non-empty list; every handler that reads it checks
     * for null first and uses only element 0.
     */
    private List<GetMuseumInfoByOrgCodeModel> museumInfoByOrgCodeModels;
    /**
     * The three popups are built on first use and reused afterwards, so their content is fixed by
     * the data present at that first tap.
     */
    private MuseumOpenClosePOP pop;
    private MuseumNamePOP mesueumNamePop;
    private ShareComponentPop shareComponentPop;

    private ImageView iv_back, iv_pics, iv_bg;
    private TextView tv_title, tv_weather, tv_temperature;
    private LinearLayout ll_parent, ll_top;

    private LinearLayout mesuem_img_group;//博物馆图集

    private TextView imgnum;//博物馆图集数目

    private TextView tv_likes;//喜欢的人数
    /**
     * Filled by ImgNetTask and passed as the "listUrl" extra to ImageDetailsActivity; null until
     * that task finishes.
     */
    private String strings[];//博物馆图片路径
    /**
     * Shared by GetMuseumInfo, Dolike and DONotLike, which show it before their request and
     * dismiss it afterwards.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Cached login id; null or empty means no user is logged in, and it is re-read from the cache
     * before collect and like requests.
     */
    private String uid = "";
    /**
     * Decides whether a collect tap adds or revokes; changed only by getIsCollected, CollectMesuem
     * and RevokeMesuemCollect after a successful server answer.
     */
    private boolean isCollect = false;
    private ImageView img_star;

    private ImageView iv_like;//喜欢标志
    /**
     * Picks Dolike or DONotLike on a tap; set by checkislike and by successful like or unlike
     * answers.
     */
    private boolean islike = false;//用户是否喜欢

    private ImageView iv_collect;//是否收藏标志

    /**
     * uid is read before init, because init starts GetMuseumInfo, whose follow-up collect and like
     * checks use this value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum_index);
        uid = BoApplication.cache.getAsString("userid");
        // The launching intent must carry a "mesueminfo" bundle holding "orgCode"; everything on
        // this screen is fetched by that code.
        String orgCode = getIntent().getBundleExtra("mesueminfo").getString("orgCode");
        Log.e("MuseumIndexActivity博物馆信息:", orgCode);
        // Registration must come before any event can arrive; it is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        init(orgCode);
        // Runs independently of GetMuseumInfo, so the gallery count and the museum details can
        // arrive in either order.
        new ImgNetTask(orgCode).execute();
    }

    /**
     * 收到ShowEvent时隐藏顶部栏ll_top
     *
     * @param event
     */
    public void onEventMainThread(ShowEvent event) {
        // The message is posted at once; the one-second sleep only keeps the worker thread alive
        // and does not delay hiding the bar.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.sendEmptyMessage(17);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 收到HideEvent时显示顶部栏ll_top
     */
    public void onEventMainThread(HideEvent event) {
        // Same pattern as the ShowEvent callback, posting 18 so the handler makes ll_top visible
        // again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.sendEmptyMessage(18);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Must run after setContentView, since it looks up all views; it ends by starting
     * GetMuseumInfo, whose result the click handlers depend on.
     */
    private void init(final String orgCode) {
        selectedColor = getResources().getColor(R.color.museum_blue);
        unSelectedColor = getResources().getColor(R.color.huihui);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);//点击对话框外部不取消

        iv_like = (ImageView) findViewById(R.id.iv_like);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_weather = (TextView) findViewById(R.id.tv_weather);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_pics = (ImageView) findViewById(R.id.iv_pics);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        mesuem_img_group = (LinearLayout) findViewById(R.id.mesuem_img_group);
        imgnum = (TextView) findViewById(R.id.imgnum);
        tv_likes = (TextView) findViewById(R.id.tv_likes);
        img_star = (ImageView) findViewById(R.id.img_star);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);

        btn_openclose = (ImageView) findViewById(R.id.btn_openclose);
        btn_share = (ImageView) findViewById(R.id.btn_share);

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here because init runs from onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 17:
                        // The visibility checks make repeated events of the same kind harmless; a
                        // second ShowEvent while hidden changes nothing.
                        if (ll_top.getVisibility() == View.VISIBLE) {
                            ll_top.setVisibility(View.GONE);
                        }
                        break;
                    case 18:
                        if (ll_top.getVisibility() == View.GONE) {
                            ll_top.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };
        // InitImageView sets offset and bmpW, which MyOnPageChangeListener captures when
        // InitViewPager later constructs it, so this call must happen before museum info loads.
        InitImageView();
        InitTextView();
        //收藏点击事件
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every tap, so a user who logged in through LoginActivity after
                // opening this screen is picked up without reloading.
                uid = BoApplication.cache.getAsString("userid");
                if (uid == null || "".equals(uid)) {
                    Intent intent = new Intent(MuseumIndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (museumInfoByOrgCodeModels == null) {
                        return;
                    }
                    // The flag changes only after a "0000" answer, so taps made while a request is
                    // pending start another task of the same kind.
                    if (!isCollect) {
                        // The museum id is sent as a decimal string and the device argument as an
                        // empty string.
                        new CollectMesuem(uid, museumInfoByOrgCodeModels.get(0).getId() + "", "").execute();
                    } else {
                        new RevokeMesuemCollect(uid, museumInfoByOrgCodeModels.get(0).getId() + "", "").execute();
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_openclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (museumInfoByOrgCodeModels == null) {
                    return;
                }
                // The opening-hours popup is built from element 0's explain text on the first tap
                // and reused after that.
                if (pop == null) {
                    pop = new MuseumOpenClosePOP(MuseumIndexActivity.this, museumInfoByOrgCodeModels.get(0).getExplain());
                }
                pop.show(ll_parent);
            }
        });

        mesuem_img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until ImgNetTask finishes, strings is null and a tap shows the "no more
                // pictures" notice instead of opening the viewer.
                if (strings != null && strings.length > 0) {
                    Intent intent = new Intent(MuseumIndexActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("listUrl", strings);
                    startActivity(intent);
                } else {
                    // Cancelling first keeps repeated taps from queuing several identical notices.
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(MuseumIndexActivity.this, "暂无更多图片", Style.INFO).show();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing requires a logged-in user, and an anonymous tap is sent to LoginActivity
                // instead.
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))) {
                    Intent intent = new Intent(MuseumIndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (museumInfoByOrgCodeModels == null) {
                        return;
                    }
                    // The share data map is built once from element 0: thumbnail, title, summary,
                    // museum id as text and the "mesuem" source tag.
                    if (shareComponentPop == null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("imgurl", museumInfoByOrgCodeModels.get(0).getThumbnail());
                        map.put("contentUrl", "http://www.museum-guide.example/");
                        map.put("title", museumInfoByOrgCodeModels.get(0).getName());
                        map.put("content", museumInfoByOrgCodeModels.get(0).getSummary());
                        map.put("busid", museumInfoByOrgCodeModels.get(0).getId() + "");
                        map.put("from", "mesuem");
                        shareComponentPop = new ShareComponentPop(MuseumIndexActivity.this, map, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                        shareComponentPop.show(btn_share);
                    }
                    shareComponentPop.show(btn_share);
                }
            }
        });
        // Started after the listeners above are attached; any tap before it completes hits the
        // null checks and does nothing.
        new GetMuseumInfo(orgCode).execute();
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))) {
                    Intent intent = new Intent(MuseumIndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (museumInfoByOrgCodeModels == null) {
                        return;
                    }
                    uid = BoApplication.cache.getAsString("userid");
                    // islike reflects the last server answer, so this tap sends the opposite
                    // request to the current state.
                    if (islike) {
                        // The like tasks use the uid field, which is refreshed just before this
                        // check.
                        new DONotLike(museumInfoByOrgCodeModels.get(0).getId() + "", uid).execute();
                    } else if (!islike) {
                        new Dolike(museumInfoByOrgCodeModels.get(0).getId() + "", uid).execute();
                    }
                }
            }
        });
    }

    /**
     * Places the tab cursor under the first tab by shifting its image right by offset pixels.
     */
    private void InitImageView() {
        imageView = (ImageView) this.findViewById(R.id.cursor);
        // Decoding the drawable only to read its width gives bmpW, the cursor image width in
        // pixels.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取分辨率
        int screenW = dm.widthPixels;
        // Centres the cursor inside one tab slot: with a 1080-pixel screen and a 200-pixel cursor,
        // the slot is 1080 / 3 = 360 and offset = (360 - 200) / 2 = 80.
        offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
    }

    /**
     * The first tab starts highlighted to match ViewPager page 0, and each tab gets a listener
     * carrying its page index.
     */
    private void InitTextView() {
        indroduce = (TextView) findViewById(R.id.tab_1);
        service = (TextView) findViewById(R.id.tab_2);
        movie = (TextView) findViewById(R.id.tab_3);

        indroduce.setTextColor(selectedColor);
        service.setTextColor(unSelectedColor);
        movie.setTextColor(unSelectedColor);

        indroduce.setText("简介");
        service.setText("服务");
        movie.setText("视频");

        indroduce.setOnClickListener(new MyOnClickListener(0));
        service.setOnClickListener(new MyOnClickListener(1));
        movie.setOnClickListener(new MyOnClickListener(2));
    }

    /**
     * Called only from GetMuseumInfo after museumInfoByOrgCodeModels is set, because
     * ServiceFragment is built from element 0, while the other two fragments get the orgCode.
     */
    private void InitViewPager(String orgCode) {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        fragments.add(IntroduceFragment.newInstance(orgCode));
        fragments.add(ServiceFragment.newInstance(museumInfoByOrgCodeModels.get(0)));
        fragments.add(MovieFragment.newInstance(orgCode));
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
        // The page listener is attached after this call, so the initial selection triggers no
        // cursor animation and relies on InitImageView's placement.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering to a destroyed activity, and dismissing the
        // dialog keeps it from outliving the activity's window.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 取消博物馆收藏
     */
    class RevokeMesuemCollect extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        public RevokeMesuemCollect(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Uses the same biz class as adding, through its revoke call, with the same user,
            // museum and device arguments.
            return MesueumAddCollectBiz.revoke(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact answer "0000" counts as success; any other answer, including null,
            // leaves isCollect and the icon unchanged.
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = false;
                iv_collect.setImageResource(R.drawable.btn_collect);
            }
        }
    }

    /**
     * 收藏博物馆
     */
    class CollectMesuem extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        public CollectMesuem(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns the server's status text, which onPostExecute compares against "0000".
            return MesueumAddCollectBiz.add(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On success the flag, the filled-star icon and a short confirmation toast all change
            // together.
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = true;
                iv_collect.setImageResource(R.drawable.btn_collected);
                Toast.makeText(MuseumIndexActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断博物馆用户是否收藏
     */
    class getIsCollected extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        public getIsCollected(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Asks whether this user has already collected the museum; the user id may be empty
            // when nobody is logged in.
            return MesueumCheckCollectExistBiz.isExist(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only an exact, case-sensitive "TRUE" marks the museum as collected; any other answer
            // keeps the field's default of false.
            if (s != null && !"".equals(s) && "TRUE".equals(s)) {
                isCollect = true;
                iv_collect.setImageResource(R.drawable.btn_collected);
            }
        }
    }

    /**
     * 获取博物馆图集
     */
    class ImgNetTask extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {
        private String orgCode;

        public ImgNetTask(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {
            // Fetches the museum's attachments on a worker thread; URL extraction happens
            // afterwards on the main thread.
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCodeAttachWithPic(orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> changGuanHallAttaches) {
            super.onPostExecute(changGuanHallAttaches);
            // Attachments are reduced to picture URLs and then turned into an array, which the
            // gallery button and viewer use.
            List<String> listurl = AnalyzeAttachUrl.getPicUrl(changGuanHallAttaches);
            strings = AnalyzeAttachUrl.getString(listurl);
            // With pictures, the count is shown as e.g. "5张" and the picture icon appears; with
            // none, the whole gallery group is hidden.
            if (strings != null && strings.length > 0) {
                imgnum.setText(strings.length + "张");
                iv_pics.setVisibility(View.VISIBLE);
            } else {
                mesuem_img_group.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取天气以及温度
     */
    class WeatherTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String httpUrl = "http://apis.baidu.com/apistore/weatherservice/cityname";
            String s;
            String address = "";
            try {
                // A trailing "市" is cut at its first occurrence, so "杭州市" is sent as "杭州"; names
                // without that suffix pass unchanged.
                if (params[0].endsWith("市")) {
                    s = params[0].substring(0, params[0].indexOf("市"));
                } else {
                    s = params[0];
                }
                // URLEncoder writes spaces as "+", so they are rewritten as "%20"; if the encoding
                // fails, address stays empty.
                address = URLEncoder.encode(s, "UTF-8").replace("+", "%20");
                Log.e("天气类地名转码成UTF-8:", address);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The encoded city goes out as the cityname parameter, and the helper's JSON object
            // (or null) is handed to onPostExecute.
            String addr = "cityname=" + address;
            JSONObject jsonObject = HttpsUtil.request(httpUrl, addr);
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // A missing key makes getString throw, which is caught and logged, leaving the
                // weather fields unchanged; with l_tmp 12 and h_tmp 20 the temperature reads
                // "12°C~20°C".
                if (jsonObject != null && jsonObject.getString("city") != null && !"".equals(jsonObject.getString("city"))) {
                    tv_weather.setText(jsonObject.getString("city") + ":" + jsonObject.getString("weather"));
                    tv_temperature.setText(jsonObject.getString("l_tmp") + "°C~" + jsonObject.getString("h_tmp") + "°C");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only task that fills museumInfoByOrgCodeModels; its onPostExecute starts every task and
     * view setup that needs the museum's id, city or other details.
     */
    private class GetMuseumInfo extends AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {
        private String orgCode = "";

        public GetMuseumInfo(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown here and dismissed in onPostExecute whatever the result.
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(Void... params) {
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCode(orgCode);
        }

        @Override
        protected void onPostExecute(List<GetMuseumInfoByOrgCodeModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null or empty result leaves the models unset, so the pager never gets an adapter
            // and the click handlers keep returning early.
            if (result != null && result.size() > 0) {
                museumInfoByOrgCodeModels = result;
                // The collect check uses the uid read in onCreate, which may be empty when no user
                // is logged in.
                new getIsCollected(uid, museumInfoByOrgCodeModels.get(0).getId() + "", "").execute();
                InitViewPager(orgCode);
                // The weather lookup uses the city of element 0.
                new WeatherTask().execute(result.get(0).getCity());
                final String cover = result.get(0).getCover();
                final String orgName = result.get(0).getOrgCodeName();

                tv_title.setText(orgName);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name popup is created with orgName on the first title tap and reused
                        // afterwards.
                        if (mesueumNamePop == null) {
                            mesueumNamePop = new MuseumNamePOP(MuseumIndexActivity.this, orgName);
                        }
                        mesueumNamePop.show(tv_title);
                    }
                });
                // The praise count is turned into text and shown before the fixed suffix, e.g. 12
                // becomes "12人觉得很赞".
                String likes = result.get(0).getPraiseNum() + "";
                if ("".equals(likes) && likes == null) {
                    tv_likes.setText("0人觉得很赞");
                } else {
                    tv_likes.setText(likes + "人觉得很赞");
                }
                // Loading is skipped for a null or empty cover; otherwise the same placeholder
                // drawable is shown while loading and on error.
                if (cover != null && !cover.equals("")) {
                    Log.e("博物馆首页图片url:", cover);
                    Picasso.with(MuseumIndexActivity.this).load(cover).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_bg);
                }
                // Tapping the cover opens the image viewer with a one-element array under the same
                // "listUrl" extra the gallery uses.
                iv_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cover == null || "".equals(cover)) {
                            Toast.makeText(MuseumIndexActivity.this, "暂无图片", Toast.LENGTH_SHORT).show();
                        } else {
                            String bgs[] = {cover};
                            Intent intent = new Intent(MuseumIndexActivity.this, ImageDetailsActivity.class);
                            intent.putExtra("listUrl", bgs);
                            startActivity(intent);
                        }
                    }
                });
                // getStar() must be a numeric string, because parseFloat throws on null or
                // non-numeric text. A value of exactly 1 falls into the second branch and shows
                // star_one. 4.5 shows star_four, and only exactly 5 shows star_five. Values below
                // 0 or above 5 leave the image unchanged.
                float f_star = Float.parseFloat(result.get(0).getStar());
                if (f_star >= 0 && f_star < 1) {
                    img_star.setImageResource(R.drawable.star_zero);
                } else if (f_star >= 1 && f_star < 2) {
                    img_star.setImageResource(R.drawable.star_one);
                } else if (f_star >= 2 && f_star < 3) {
                    img_star.setImageResource(R.drawable.star_two);
                } else if (f_star >= 3 && f_star < 4) {
                    img_star.setImageResource(R.drawable.star_three);
                } else if (f_star >= 4 && f_star < 5) {
                    img_star.setImageResource(R.drawable.star_four);
                } else if (f_star == 5) {
                    img_star.setImageResource(R.drawable.star_five);
                }
                // The like check runs last, with the uid read in onCreate, and it sets the like
                // icon and islike from the answer.
                new checkislike(museumInfoByOrgCodeModels.get(0).getId() + "", uid).execute();

            }
        }
    }

    /**
     * Serves the fixed fragment list built in InitViewPager; getCount is 0 for a null list, and no
     * page has a title.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // An empty or null list yields null, but with a count of 0 the pager does not ask for
            // items then.
            return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }

    /**
     * Moves the tab cursor and recolours the tabs when the page changes, whether by swipe or by a
     * tab tap.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Initialised at construction, so it uses the offset and bmpW set by InitImageView; it
         * spans one slot, e.g. 80 * 2 + 200 = 360 pixels.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        /**
         * Distance from the first tab to the third, e.g. 720 pixels when one is 360.
         */
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int index) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Translates from the previous tab's position to the new one; moving from tab 0 to tab
            // 2 with one = 360 animates x from 0 to 720.
            Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);// 平移动画
            // Updated right after the animation is built, so the next page change starts from
            // where this one ends.
            currIndex = index;
            animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(150);// 动画持续时间，单位：毫秒
            imageView.startAnimation(animation);// 是用ImageView来显示动画的
            // Uses the same colour scheme as MyOnClickListener, so a swipe and a tap leave the
            // tabs looking alike.
            switch (index) {
                case 0:
                    indroduce.setTextColor(selectedColor);
                    service.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;

                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 2:
                    movie.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    service.setTextColor(unSelectedColor);
                    break;
            }

        }

    }

    /**
     * Handles a tab tap by recolouring the tabs at once, then switching the pager, which fires
     * onPageSelected to move the cursor when the page actually changes.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            switch (index) {
                case 0:
                    indroduce.setTextColor(selectedColor);
                    service.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;

                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 2:
                    movie.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    service.setTextColor(unSelectedColor);
                    break;
            }
            // viewPager stays null until museum info has loaded, so before that a tap only
            // recolours the tabs.
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 喜欢
     */
    private class Dolike extends AsyncTask<Void, Void, String> {
        String busId;//博物馆Id
        String viewerId;

        public Dolike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }




        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shares the activity's dialog with the other network tasks, blocking further taps
            // until the answer arrives.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return praiseaddbyhallBIZ.praiseaddbyhall(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // "0000" marks the museum as liked, other non-empty answers change nothing, and a null
            // or empty answer clears islike without touching the icon.
            if (s != null && !s.equals("")) {
                Log.e("博物馆点赞", "" + s);
                if (s.equals("0000")) {
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            } else {
                islike = false;
                Log.e("博物馆点赞", "null");
            }
        }
    }

    /**
     * 取消喜欢
     */
    private class DONotLike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public DONotLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared dialog just as Dolike does, so like and unlike requests cannot
            // overlap through the UI.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return praisedeletebyhallBIZ.praisedeletebyhall(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Only non-empty answers are examined; "0000" clears islike and restores the empty
            // like icon, while anything else leaves both as they were.
            if (s != null && !s.equals("")) {
                if (s != null && !s.equals("")) {
                    Log.e("博物馆点赞取消", "" + s);
                    if (s.equals("0000")) {
                        islike = false;
                        iv_like.setImageResource(R.drawable.btn_like);
                    }
                } else {
                    islike = true;
                    Log.e("博物馆点赞取消", "null");
                }
            }
        }
    }

    /**
     * 判断是否点赞过该博物馆
     */
    private class checkislike extends AsyncTask<Void, Void, String> {
        String busId;//博物馆Id
        String viewerId;

        public checkislike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return checkpraiseexistbyhallBIZ.checkpraiseexistbyhall(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty answer is only logged, so islike keeps its field default until a
            // later like or unlike answer.
            if (s != null && !s.equals("")) {
                Log.e("判断是否点赞", "" + s);
                // The comparisons are exact and case-sensitive; any answer other than "FALSE" or
                // "TRUE" leaves the icon and flag unchanged.
                if (s.equals("FALSE")) {//未点赞
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike = false;
                } else if (s.equals("TRUE")) {//已点赞
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            } else {
                Log.e("判断是否点赞(空)", "" + s);
            }
        }
    }
}
