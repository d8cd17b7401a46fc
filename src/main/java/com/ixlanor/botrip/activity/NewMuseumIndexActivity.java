/*
 * Shows one museum's home screen for the orgCode passed in the "mesueminfo" bundle: a parallax
 * header with cover image, title, rating, likes and weather, above a three-tab ViewPager. onCreate
 * starts the museum-info and picture-list requests as AsyncTasks. When the info request returns,
 * GetMuseumInfo.onPostExecute fills the header, builds the pager adapter, attaches the click
 * listeners and starts the collect, like and weather lookups. The tab fragments report their
 * scrolling back through the ScrollTabHolder callbacks, which translate the shared header, and
 * page changes push the header's current offset into the incoming fragment. Collect and like state
 * are kept in isCollect and islike, which the click handlers read to choose between the add and
 * revoke tasks.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixlanor.botrip.common.ParceScrollView.ScrollTabHolder;
import com.ixlanor.botrip.common.ParceScrollView.SlidingTabLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ScrollTabHolder that each tab fragment reports its scrolling to. Its own
 * adjustScroll does nothing; only onListViewScroll and onScrollViewScroll move the header.
 */
public class NewMuseumIndexActivity extends BaseFragmentActivity implements
        ScrollTabHolder {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle keys under which onSaveInstanceState stores the translations of ll_top and mHeader,
     * and from which onCreate reads them back.
     */
    private static final String IMAGE_TRANSLATION_Y = "image_translation_y";
    private static final String HEADER_TRANSLATION_Y = "header_translation_y";

    private ViewPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private SlidingTabLayout mNavigBar;

    private View mHeader;
    private MuseumNamePOP mesueumNamePop;
    private int mMinHeaderHeight;
    private int mHeaderHeight;
    /**
     * Most negative translation the header may reach, set in initValues as tab height minus
     * minimum header height; for example a 200px minimum header and a 48px tab give -152, and
     * scrollHeader never goes below it.
     */
    private int mMinHeaderTranslation;

    /**
     * Fixed at 3 by initValues and used as the page count, the offscreen page limit and the
     * completeness check in onPageSelected.
     */
    private int mNumFragments;
    private int mScrollState;

    private RelativeLayout ll_parent;
    private LinearLayout ll_top;
    private ImageView iv_collect;
    private ImageView iv_bg;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_weather;
    private TextView tv_temperature;

    private CustomProgressDialog progressDialog;
    /**
     * Read from the application cache in onCreate and again on collect clicks; the click handlers
     * treat null or an empty string as not logged in and open LoginActivity instead.
     */
    private String uid = "";
    /**
     * Both flags start false and change only in the onPostExecute of the collect, like and check
     * tasks below, never directly on click.
     */
    private boolean isCollect = false;
    private boolean islike = false;

    private GetMuseumInfoByOrgCodeModel mylist;
    /**
     * Set only when GetMuseumInfo receives a non-empty list. The click handlers read element 0,
     * and they are attached only after this field is set.
     */
    private List<GetMuseumInfoByOrgCodeModel> museumInfoByOrgCodeModels;
    private MuseumOpenClosePOP pop;
    private ShareComponentPop shareComponentPop;

    private ImageView btn_share;
    private ImageView btn_openclose;
    private ImageView iv_like;
    /**
     * Static, so ViewPagerAdapter.getItem can hand it to each tab fragment; every onCreate
     * overwrites it for all instances of this activity.
     */
    private static String orgCode = "";

    /**
     * Picture URLs filled by ImgNetTask; null until that task returns, and while it is null or
     * empty the picture-group click shows a notice instead of opening the viewer.
     */
    private String []strings;
    private LinearLayout mesuem_img_group;
    private TextView imgnum;
    private ImageView iv_pics;
    private TextView tv_likes;
    private ImageView img_star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);

        uid = BoApplication.cache.getAsString("userid");
        // Requires the launching intent to carry a "mesueminfo" bundle; getBundleExtra returns
        // null when it is absent, and this line then throws.
        orgCode = getIntent().getBundleExtra("mesueminfo").getString("orgCode");
        Log.e("博物馆信息:", orgCode);
        // init binds the views and executes GetMuseumInfo before mViewPager is looked up below.
        // This order works because the task's onPostExecute, which calls setupAdapter, is posted
        // to the main thread and cannot run until onCreate has returned.
        init(orgCode);
        new ImgNetTask(orgCode).execute();
        // Must run before any scroll callback arrives, since scrollHeader clamps against
        // mMinHeaderTranslation computed here.
        initValues();

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);

        mHeader = findViewById(R.id.header);
        ll_parent = (RelativeLayout) findViewById(R.id.ll_parent);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // Restores the offsets saved in onSaveInstanceState so that after recreation the header
        // keeps its collapsed position instead of snapping back to fully expanded.
        if (savedInstanceState != null) {
            ll_top.setTranslationY(savedInstanceState
                    .getFloat(IMAGE_TRANSLATION_Y));
            mHeader.setTranslationY(savedInstanceState
                    .getFloat(HEADER_TRANSLATION_Y));
        }

    }

    /**
     * Attaches the collect, btn_openclose popup, picture group, share and like handlers. It is
     * called only from GetMuseumInfo after museumInfoByOrgCodeModels holds at least one item,
     * which every handler here indexes at 0.
     */
    private void initClickListener() {
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-reads the user id on each click, so a login completed in LoginActivity after
                // onCreate is picked up.
                uid = BoApplication.cache.getAsString("userid");
                if (uid == null || "".equals(uid)) {
                    Intent intent = new Intent(NewMuseumIndexActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {

                    // The current isCollect picks add or revoke; the flag and icon themselves are
                    // updated only when the chosen task reports "0000".
                    if (!isCollect) {
                        new CollectMesuem(
                                uid,
                                museumInfoByOrgCodeModels.get(0).getId() + "",
                                "").execute();
                    } else {

                        new RevokeMesuemCollect(uid,
                                museumInfoByOrgCodeModels.get(0).getId() + "",
                                "").execute();
                    }

                }
            }
        });
        btn_openclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once with the explain text of the first result and reused on
                // later taps.
                if (pop == null) {
                    pop = new MuseumOpenClosePOP(NewMuseumIndexActivity.this,
                            museumInfoByOrgCodeModels.get(0).getExplain());
                }
                pop.show(ll_parent);
            }
        });
        mesuem_img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image viewer with every URL collected by ImgNetTask; with no URLs yet,
                // any showing croutons are cancelled first so the notice does not queue behind
                // them.
                if (strings!=null&&strings.length>0){
                    Intent intent = new Intent(
                            NewMuseumIndexActivity.this,
                            ImageDetailsActivity.class);
                    intent.putExtra("listUrl", strings);
                    startActivity(intent);
                }else {

                    Crouton.cancelAllCroutons();
                    Crouton.makeText(NewMuseumIndexActivity.this,"暂无更多图片", Style.INFO).show();
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing requires a logged-in user, checked against the cache at click time, just
                // as the collect and like handlers do.
                if (BoApplication.cache.getAsString("userid")==null||"".equals(BoApplication.cache.getAsString("userid"))){
                    Intent intent = new Intent(
                            NewMuseumIndexActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The share popup is built on the first tap from the first result's thumbnail,
                    // name, summary and id, tagged with from "mesuem", and kept for later taps.
                    if (shareComponentPop == null) {
                        Map<String, String> urls = new HashMap<>();
                        urls.put("imgurl", museumInfoByOrgCodeModels.get(0).getThumbnail());
                        urls.put("contentUrl", "http://www.sharelink.example/");
                        urls.put("title", museumInfoByOrgCodeModels.get(0).getName());
                        urls.put("content", museumInfoByOrgCodeModels.get(0).getSummary());
                        urls.put("busid", museumInfoByOrgCodeModels.get(0).getId() + "");
                        urls.put("from", "mesuem");
                        shareComponentPop = new ShareComponentPop(NewMuseumIndexActivity.this, urls, new ShareComponentPop.SubmitCommentListener() {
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

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))) {
                    Intent intent = new Intent(NewMuseumIndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    // islike decides between the delete and add requests; the flag flips only in
                    // the task's onPostExecute.
                    if (islike){
                        new DONotLike(museumInfoByOrgCodeModels.get(0).getId()+"", BoApplication.cache.getAsString("userid")).execute();
                    }else {
                        if (!islike) {
                            new Dolike(museumInfoByOrgCodeModels.get(0).getId() + "", BoApplication.cache.getAsString("userid")).execute();
                        }
                    }


                }

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current offsets so onCreate can restore them after a configuration change.
        outState.putFloat(IMAGE_TRANSLATION_Y, ll_top.getTranslationY());
        outState.putFloat(HEADER_TRANSLATION_Y, mHeader.getTranslationY());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Binds the header views, wires the back button and starts the museum-info request. The view
     * lookups must precede that request, since its onPostExecute writes into these views.
     */
    private void init(final String orgCode) {
        // Must exist before GetMuseumInfo is executed at the end of this method, because the
        // task's onPreExecute shows it.
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        // 给view 加载id
        iv_like = (ImageView) findViewById(R.id.iv_like);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_weather = (TextView) findViewById(R.id.tv_weather);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_pics= (ImageView) findViewById(R.id.iv_pics);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        mesuem_img_group = (LinearLayout) findViewById(R.id.mesuem_img_group);
        imgnum = (TextView) findViewById(R.id.imgnum);
        tv_likes= (TextView) findViewById(R.id.tv_likes);
        img_star= (ImageView) findViewById(R.id.img_star);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        btn_openclose = (ImageView) findViewById(R.id.btn_openclose);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The single request whose result drives the rest of the screen: adapter, header content,
        // listeners and the follow-up lookups.
        new GetMuseumInfo(orgCode).execute();
    }

    private void initValues() {
        // Pixel sizes come from dimension resources, so they already reflect the screen density.
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

        mMinHeaderHeight = getResources().getDimensionPixelSize(
                R.dimen.min_header_height);
        mHeaderHeight = getResources().getDimensionPixelSize(
                R.dimen.header_height);
        // Translation at which only the tab strip's height of the collapsed header remains;
        // scrollHeader stops the header here.
        mMinHeaderTranslation = -mMinHeaderHeight + tabHeight;

        mNumFragments = 3;
    }

    /**
     * Receives whatever GetMuseumInfo returned, including null or an empty list. The adapter is
     * created only once and keeps that list for the service tab.
     */
    private void setupAdapter(List<GetMuseumInfoByOrgCodeModel> result) {
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                    mNumFragments, result);
        }
        mViewPager.setAdapter(mAdapter);

        // A limit of 3 with only three pages keeps every fragment alive, so each stays registered
        // in mScrollTabHolders for the page-change sync.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        // The page-change listener is handed to mNavigBar rather than set directly on mViewPager,
        // and is set before the pager is attached.
        mNavigBar.setOnPageChangeListener(getViewPagerPageChangeListener());
        mNavigBar.setViewPager(mViewPager);
    }

    /**
     * Keeps each page's scroll position in line with the shared header, so the page the user
     * swipes to is positioned consistently with the header's current offset.
     */
    private ViewPager.OnPageChangeListener getViewPagerPageChangeListener() {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                int currentItem = mViewPager.getCurrentItem();

                // positionOffsetPixels is 0 when a page has settled, so the sync only happens
                // mid-swipe.
                if (positionOffsetPixels > 0) {
                    SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mAdapter
                            .getScrollTabHolders();
                    ScrollTabHolder fragmentContent;
                    // During a swipe, position is the left-hand page. If it lies before the
                    // current item the user is moving back and that page is incoming; otherwise
                    // the incoming page is position + 1. With current item 1, swiping toward 0
                    // gives position 0 and adjusts page 0; swiping toward 2 gives position 1 and
                    // adjusts page 2.
                    if (position < currentItem) {
                        fragmentContent = scrollTabHolders.valueAt(position);
                    } else {
                        fragmentContent = scrollTabHolders.valueAt(position + 1);
                    }

                    // The first argument is the visible header height, since the translation is
                    // zero or negative; a 600px header translated by -300 passes 300 and 600.
                    fragmentContent.adjustScroll(
                            (int) (mHeader.getHeight() + mHeader
                                    .getTranslationY()), mHeader.getHeight());
                }
            }

            @Override
            public void onPageSelected(int position) {
                SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mAdapter
                        .getScrollTabHolders();
                // valueAt indexes by sorted key order, which equals page position only once all
                // three holders are registered, so nothing is adjusted before then.
                if (scrollTabHolders == null
                        || scrollTabHolders.size() != mNumFragments)
                    return;

                ScrollTabHolder currentHolder = scrollTabHolders
                        .valueAt(position);
                currentHolder.adjustScroll(
                        (int) (mHeader.getHeight() + mHeader.getTranslationY()),
                        mHeader.getHeight());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
            }
        };

        return listener;
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
    }

    /**
     * Only the page currently shown moves the header; scroll events from the offscreen pages kept
     * alive by the offscreen limit are ignored.
     */
    @Override
    public void onListViewScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount, int pagePosition) {
        if (mViewPager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            scrollHeader(scrollY);
        }
    }

    @Override
    public void onScrollViewScroll(ScrollView view, int l, int t, int oldl,
                                   int oldt, int pagePosition) {
        // A ScrollView reports its exact offset, so unlike the list case no estimate through
        // getScrollY is needed.
        if (mViewPager.getCurrentItem() == pagePosition) {
            scrollHeader(view.getScrollY());
        }
    }

    /**
     * Moves the header up by the scroll amount until it reaches mMinHeaderTranslation. With a
     * limit of -152, scrollY 100 gives -100 and the top image moves down about 33px; scrollY 400
     * clamps to -152 and the image moves about 51px.
     */
    private void scrollHeader(int scrollY) {

        float translationY = Math.max(-scrollY, mMinHeaderTranslation);
        mHeader.setTranslationY(translationY);
        // parallax: the top image moves at a third of the header's speed
        ll_top.setTranslationY(-translationY / 3);
    }

    /**
     * Estimates how far a list has scrolled, assuming every row is as tall as the first visible
     * child, and adds mHeaderHeight once position 0 is off screen. For example, first visible
     * position 3, top -20 and row height 100 give 20 + 300 + mHeaderHeight.
     */
    private int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        // An empty list counts as not scrolled, which leaves the header fully expanded.
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = mHeaderHeight;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * Supplies the three tab fragments and records each one as a ScrollTabHolder keyed by page
     * position as the pager instantiates it.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled only in instantiateItem; onPageScrolled and onPageSelected read it through
         * getScrollTabHolders.
         */
        private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<>();
        private int mNumFragments;
        private List<GetMuseumInfoByOrgCodeModel> list;

        public ViewPagerAdapter(FragmentManager fm, int numFragments, List<GetMuseumInfoByOrgCodeModel> result) {
            super(fm);
            mNumFragments = numFragments;
            list = result;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    // orgCode here is the activity's static field, not the field of the same name
                    // in the tasks.
                    fragment = IntroduceFragment.newInstance(orgCode, 0);
                    break;
                case 1:
                    fragment = ServiceFragment.newInstance(orgCode, 1, list);
                    break;
                case 2:
                    fragment = MovieFragment.newInstance(orgCode, 2);
                    break;

                default:
                    throw new IllegalArgumentException("Wrong page given "
                            + position);
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            // The cast requires each tab fragment to implement ScrollTabHolder; a fragment that
            // does not would throw ClassCastException here. instantiateItem also runs when an
            // existing fragment is reattached, so the entry is refreshed each time.
            mScrollTabHolders.put(position, (ScrollTabHolder) object);

            return object;
        }

        @Override
        public int getCount() {
            return mNumFragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = "简介";
                    break;
                case 1:
                    title = "服务";
                    break;
                case 2:
                    title = "视频";
                    break;
                default:
                    throw new IllegalArgumentException(
                            "wrong position for the fragment in vehicle page");
            }
            return title;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so instantiateItem runs again and re-registers the
            // holders.
            return POSITION_NONE;
        }

        public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
            return mScrollTabHolders;
        }
    }

    /**
     * Adds the museum to the user's collection off the main thread. Only the reply "0000" sets
     * isCollect and swaps the icon; null, empty or any other reply leaves the state as it was.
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
            return MesueumAddCollectBiz.add(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)) {
                if ("0000".equals(s)) {
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);

                    Toast.makeText(NewMuseumIndexActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * Checks on load whether the museum is already collected. Only the reply "TRUE" marks it
     * collected; any other reply leaves isCollect and the icon from the layout unchanged.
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
            return MesueumCheckCollectExistBiz.isExist(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)) {
                if ("TRUE".equals(s)) {
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);
                }
            }
        }
    }

    /**
     * Mirror of CollectMesuem: only "0000" clears isCollect and restores the uncollected icon.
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
            return MesueumAddCollectBiz.revoke(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)) {
                if ("0000".equals(s)) {
                    isCollect = false;
                    iv_collect.setImageResource(R.drawable.btn_collect);

                    BoApplication.toaskMessage("取消收藏");
                }
            }
        }
    }


    /**
     * Fetches the museum's attachments in parallel with GetMuseumInfo and turns them, through
     * AnalyzeAttachUrl, into the URL array used by the picture group.
     */
    class ImgNetTask extends AsyncTask<Void, Void, List<ChangGuanHallAttach>>{
        private String orgCode="";

        public ImgNetTask(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCodeAttachWithPic(orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> changGuanHallAttaches) {
            super.onPostExecute(changGuanHallAttaches);
            List<String>listurl= AnalyzeAttachUrl.getPicUrl(changGuanHallAttaches);
            strings=AnalyzeAttachUrl.getString(listurl);
            if (strings!=null&&strings.length>0){
                // Shows the count with its unit suffix; four URLs display as "4张", and the picture
                // icon becomes visible only in this case.
                imgnum.setText(strings.length+"张");
                iv_pics.setVisibility(View.VISIBLE);
            }else {
              // With no pictures the whole group is hidden, so its click handler is unreachable in
              // that case.
              mesuem_img_group.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Looks up weather for the city name passed as the first parameter and shows the city, the
     * weather and a low-to-high temperature range.
     */
    class WeatherTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String httpUrl = "http://apis.baidu.com/apistore/weatherservice/cityname";
            // 天气类我们使用城市名，city,id name 在这里是城市名字
            String address = "";
            try {
                String s;
                // Strips a trailing 市 by cutting at its first occurrence, so "ABC市" becomes "ABC";
                // names without that suffix are sent as they are.
                if (params[0].endsWith("市")) {
                    s = params[0].substring(0, params[0].indexOf("市"));
                } else {
                    s = params[0];
                }
                // URLEncoder encodes spaces as "+", form style; replacing them gives "%20". If
                // encoding fails, address stays empty and the request is still sent with an empty
                // cityname.
                address = URLEncoder.encode(s, "UTF-8").replace("+", "%20");
                Log.e("天气类地名转码成UTF-8:", address);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String addr = "cityname=" + address;
            // The request may return null, which onPostExecute checks before reading any fields.
            return HttpsUtil.request(httpUrl, addr);

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // getString throws JSONException for a missing key, which is caught below and
                // leaves both labels unchanged.
                if (jsonObject != null && jsonObject.getString("city") != null&&!"".equals(jsonObject.getString("city"))){

                    tv_weather.setText(jsonObject.getString("city") + ":"
                            + jsonObject.getString("weather"));
                    // Produces a range such as "12°C~20°C" from the low and high temperature
                    // fields.
                    tv_temperature.setText(jsonObject.getString("l_tmp") + "°C~"
                            + jsonObject.getString("h_tmp") + "°C");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the museum record for orgCode with the progress dialog showing, then fills the screen
     * from the first element of the result.
     */
    private class GetMuseumInfo extends
            AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {
        private String orgCode = "";

        public GetMuseumInfo(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(
                Void... params) {
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCode(orgCode);
        }

        @Override
        protected void onPostExecute(List<GetMuseumInfoByOrgCodeModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The adapter is set up before the emptiness check, so the three tabs appear even when
            // the result is null or empty.
            setupAdapter(result);

            if (result != null && result.size() > 0) {
                museumInfoByOrgCodeModels = result;
                mylist = result.get(0);
                // Listeners are attached only here, so without data the collect, share, like and
                // picture-group buttons do nothing.
                initClickListener();
                new getIsCollected(uid, museumInfoByOrgCodeModels.get(0).getId()+"", "").execute();
                new WeatherTask().execute(result.get(0).getCity());
                final String cover = result.get(0).getCover();
                final String orgCodeName = result.get(0).getOrgCodeName();
                tv_title.setText(orgCodeName);
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mesueumNamePop == null) {
                            mesueumNamePop = new MuseumNamePOP(
                                    NewMuseumIndexActivity.this, orgCodeName);
                        }
                        mesueumNamePop.show(tv_title);
                    }
                });
                String praiseNum=result.get(0).getPraiseNum()+"";
                if ("".equals(praiseNum) && praiseNum==null){
                    tv_likes.setText("0人觉得很赞");
                }else {
                    tv_likes.setText(praiseNum + "人觉得很赞");
                }

                // The cover is loaded only when non-empty; the zhanwei drawable shows while
                // loading and replaces the image if loading fails.
                if (cover != null && !(cover.equals(""))) {
                    Log.e("博物馆首页图片url:", cover);
                    Picasso.with(NewMuseumIndexActivity.this)
                            .load(cover).error(R.drawable.zhanwei)
                            .placeholder(R.drawable.zhanwei).into(iv_bg);
                }

                iv_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the background opens the image viewer with a one-element array
                        // holding just the cover URL.
                        if (cover == null || "".equals(cover)) {
                            Toast.makeText(NewMuseumIndexActivity.this, "暂无图片",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            String[] bgs = {cover};
                            Intent intent = new Intent(
                                    NewMuseumIndexActivity.this,
                                    ImageDetailsActivity.class);
                            intent.putExtra("listUrl", bgs);
                            startActivity(intent);
                        }
                    }
                });

                // parseFloat throws NumberFormatException for a non-numeric star value and
                // NullPointerException for null; neither is caught here.
                float star=Float.parseFloat(result.get(0).getStar());
                // Maps the rating to an icon, for example 2.7 gives star_two and exactly 1 gives
                // star_one. Values below 0 or above 5 leave the icon from the layout.
                if (star>=0&&star<1){
                    img_star.setImageResource(R.drawable.star_zero);
                }else if (star>=1&&star<2){
                    img_star.setImageResource(R.drawable.star_one);
                }else if (star>=2&&star<3){
                    img_star.setImageResource(R.drawable.star_two);
                }else if (star>=3&&star<4){
                    img_star.setImageResource(R.drawable.star_three);
                }else if (star>=4&&star<5){
                    img_star.setImageResource(R.drawable.star_four);
                }else if (star==5){
                    img_star.setImageResource(R.drawable.star_five);
                }



                // Runs last, after the header has been filled, to set the like icon and islike
                // from the server.
                new checkislike(museumInfoByOrgCodeModels.get(0).getId()+"",uid).execute();
            } else {
                // An empty or null result only shows this toast; no listeners or follow-up lookups
                // are started.
                Toast.makeText(NewMuseumIndexActivity.this, "该馆没有内容",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds a like with the progress dialog shown. Only "0000" sets islike and the liked icon; a
     * null or empty reply resets islike to false, and other replies leave it unchanged.
     */
    private class Dolike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public Dolike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
            if (s != null && !s.equals("")) {
                Log.e("博物馆点赞", s + "");
                if (s.equals("0000")) {
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike=true;

                    BoApplication.toaskMessage("已点赞");

                }
            } else {
                islike=false;
                Log.e("博物馆点赞", "null");
            }

        }
    }
    /**
     * Removes a like with the progress dialog shown; only "0000" clears islike and restores the
     * unliked icon, and other replies leave the state unchanged.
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
            if (s != null && !s.equals("")) {
                if (s != null && !s.equals("")) {
                    Log.e("博物馆点赞取消", s + "");
                    if (s.equals("0000")) {
                        islike=false;
                        iv_like.setImageResource(R.drawable.btn_like);
                        BoApplication.toaskMessage("取消点赞");

                    }
                } else {
                    islike = true;
                    Log.e("博物馆点赞取消", "null");
                }
            }

        }
    }
    /**
     * Sets the like icon and islike from the server's check: "FALSE" and "TRUE" each set both, and
     * any other reply, including null, is only logged.
     */
    private class checkislike extends AsyncTask<Void, Void, String> {
        String busId;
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
            if (s != null && !s.equals("")) {
                Log.e("判断是否点赞", "" + s);
                if (s.equals("FALSE")) {
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike=false;
                } else if (s.equals("TRUE")) {
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike=true;
                }
            } else {

                Log.e("判断是否点赞(空)", "" + s);
            }
        }
    }
}
