/*
 * Shows a museum's introduction tab, with its description, a hall picture, an audio guide, a pager
 * of sub-halls and the newest talk posts, all loaded through chained AsyncTasks. onCreateView
 * builds the views and calls initData, which starts ImgNetTask (picture URLs into strings),
 * getHallMuseum (hall list, then GetTalkList and GetMuseumInfo) and GetMuseumAttach (museum audio
 * URL). Selecting a hall page rebuilds the MediaPlayer and starts NetTaskHallAttach for that
 * hall's audio, plus an ImgNetTask that chains to GetHallMuseumInfo. The tasks share MusicURL,
 * strings, isHaveChildHall, hallmodel and the description toggle state. The listen button
 * downloads the audio once, then plays or pauses the same player.
 */
package com.ixlanor.botrip.fragment.museum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.LoginActivity;
import com.ixlanor.botrip.activity.MuseumTalkActivity;
import com.ixlanor.botrip.activity.TalkListActivity;
import com.ixlanor.botrip.adapter.ChildMuseumIndicatorAdapter;
import com.ixlanor.botrip.adapter.TalkListAdapter;
import com.ixlanor.botrip.biz.ChangGuanDetailBiz;
import com.ixlanor.botrip.biz.GetHallMuseumInfoByHallIdBiz;
import com.ixlanor.botrip.biz.GetMuseumInfoByOrgCodeBiz;
import com.ixlanor.botrip.biz.HallMuseumBiz;
import com.ixlanor.botrip.biz.TalkListBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.MediaPlay.DownFileListening;
import com.ixlanor.botrip.common.MediaPlay.MyMedia;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.ParceScrollView.NotifyingScrollView;
import com.ixlanor.botrip.fragment.GGGG.ScrollTabHolderFragment;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;
import com.ixlanor.botrip.model.MuseumModel.HallMuseumModel;
import com.ixlanor.botrip.model.MuseumModel.MuseumCommentlistModel;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.views.MyListView;
import com.ixlanor.botrip.views.MyTouch;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆简介界面
 */
public class IntroduceFragment extends ScrollTabHolderFragment implements View.OnClickListener {

    /**
     * Its scroll events are passed to mScrollTabHolder together with mPosition, so the holder can
     * tell which tab scrolled.
     */
    private NotifyingScrollView mScrollView;

    private static final String ARG_POSITION = "position";

    /**
     * Tab index from the arguments, sent with every scroll callback.
     */
    private int mPosition;
    private LinearLayout ll_talk;
    private TextView tv_museum_introduce;
    private MyListView lv_museum_user;
    private TextView tv_commentnum, tv_likenum, tv_collectnum;
    private ImageButton ibtn_museum_listen;
    private List<MuseumCommentlistModel> list;
    /**
     * Full description from the latest info task; changStatus cuts the collapsed text from it.
     */
    private String str = "";
    private String str_show = "";
    /**
     * "up" means expanded or not yet collapsed, and "down" means collapsed. The initial "up" makes
     * the first changStatus call collapse the text.
     */
    private String status = "up";
    private String orgCode = "";
    /**
     * Character threshold for the description. Shorter text is shown plain, and longer text is cut
     * to this many characters plus "..." when collapsed.
     */
    private int maxlength = 100;
    private TalkListAdapter adapter;
    private TabPageIndicator pageIndicator;
    private ViewPager viewPager;
    private LinearLayout halltitle;
    /**
     * Halls from getHallMuseum, in the same order as the pager pages, so a page position indexes
     * straight into it.
     */
    private List<HallMuseumModel> hallmodel;
    /**
     * Hall of the last selected page; it stays null until the user changes page, and the click
     * handlers then fall back to hallmodel.get(0).
     */
    private HallMuseumModel hallMuseumModel;
    /**
     * Audio URL of the museum or the selected hall. It is used both to start the download and to
     * derive the local file name that is played.
     */
    private String MusicURL = "";
    private LinearLayout ll_pinglun;
    /**
     * Backing list held by the talk adapter; GetTalkList replaces its contents in place so the
     * adapter keeps the same reference.
     */
    private List<TalkListModel> list2 = new ArrayList<TalkListModel>();
    //第一次播放
    private boolean firstPlay = true;
    //媒体播放器
    private MediaPlayer player;
    private CustomProgressDialog progressDialog;
    private String id = "";
    private RelativeLayout rl_seetalkmore;

    /**
     * Picture URLs from ImgNetTask; the info tasks use the first one as the main hall image.
     */
    private String[] strings;
    private ImageView hallimg;
    private String firstHallId = "";
    private Resources resources;

    /**
     * Set true by getHallMuseum whenever at least one hall comes back, even a single one; it
     * suppresses the main hall picture.
     */
    private boolean isHaveChildHall = false;

    private AudioManager audioManager;

    private static final int NO_SCROLL_X = 0;

    /**
     * Puts orgCode and the tab position into the arguments. onCreate reads orgCode and
     * onCreateView reads the position.
     */
    public static IntroduceFragment newInstance(String orgCode, int position) {
        IntroduceFragment f = new IntroduceFragment();
        Bundle b = new Bundle();
        b.putString("orgCode", orgCode);
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AudioManager is needed by the listen button and onDestroy to request and give up
        // audio focus.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        resources = getResources();
        if (getArguments() != null) {
            orgCode = getArguments().getString("orgCode");
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {

        new ImgNetTask(orgCode, "").execute();

        //获取分馆信息
        new getHallMuseum(orgCode).execute();

        //获取音频URL
        new GetMuseumAttach(orgCode).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating through a theme wrapper gives the inflated views, including the tab indicator,
        // the StyledIndicators2 style without changing the activity theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators2);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        View rootView = localInflater.inflate(R.layout.fagment_museum_profile, container, false);
        // Each created view gets a fresh player. onPageSelected and onDestroy release it.
        player = new MediaPlayer();

        rl_seetalkmore = (RelativeLayout) rootView.findViewById(R.id.rl_seetalkmore);
        ll_pinglun = (LinearLayout) rootView.findViewById(R.id.ll_pinglun);

        mScrollView = (NotifyingScrollView) rootView.findViewById(R.id.sl_main);
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onScrollViewScroll(who, l, t, oldl, oldt, mPosition);
                }
            }
        });

        // Assumes the fragment was built through newInstance, since the arguments are read without
        // a null check here.
        mPosition = getArguments().getInt(ARG_POSITION);
        ll_talk = (LinearLayout) rootView.findViewById(R.id.ll_talk);


        tv_commentnum = (TextView) rootView.findViewById(R.id.tv_commentnum);
        // The three counters start hidden; the info tasks still write their text.
        tv_commentnum.setVisibility(View.GONE);
        tv_likenum = (TextView) rootView.findViewById(R.id.tv_likenum);
        tv_likenum.setVisibility(View.GONE);
        tv_collectnum = (TextView) rootView.findViewById(R.id.tv_collectnum);
        tv_collectnum.setVisibility(View.GONE);

        ibtn_museum_listen = (ImageButton) rootView.findViewById(R.id.ibtn_museum_listen);
        ibtn_museum_listen.setOnClickListener(this);

        tv_museum_introduce = (TextView) rootView.findViewById(R.id.tv_museum_introduce);
        lv_museum_user = (MyListView) rootView.findViewById(R.id.lv_museum_user);
        pageIndicator = (TabPageIndicator) rootView.findViewById(R.id.tabpageindicator);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        halltitle = (LinearLayout) rootView.findViewById(R.id.halltitle);
        hallimg = (ImageView) rootView.findViewById(R.id.hallimg);
        // Keeps the nested list from taking focus, so it does not pull the scroll view to itself
        // when its data arrives.
        lv_museum_user.setFocusable(false);

        /*获取博物馆信息*/
        progressDialog = CustomProgressDialog.createDialog(new GetMuseumInfo(orgCode), getActivity());
        // The dialog must exist before initData, because GetHallMuseumInfo shows and dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        initData();

        // Draws the listen button above any overlapping siblings in its parent.
        ibtn_museum_listen.bringToFront();

        //显示我来说说的数据

        adapter = new TalkListAdapter(getActivity(), list2, true);
        lv_museum_user.setAdapter(adapter);

        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //释放之前的播放器
                if(player!=null){
                    player.stop();
                    player.release();
                    player = new MediaPlayer();
                }

                hallMuseumModel = hallmodel.get(position);
                String hallId = hallMuseumModel.getId();
                Log.e("分馆ID：", hallId);
                firstPlay = true;
                // Fetches the selected hall's attachments, which set MusicURL and the listen
                // button state.
                new NetTaskHallAttach(hallId, orgCode).execute();


                //根据ID去更新
                new ImgNetTask(orgCode, hallId).execute();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rl_seetalkmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击查看更多

                Intent intent = new Intent(getActivity(), TalkListActivity.class);
                Bundle bundle = new Bundle();

                if (hallmodel != null) {
                    bundle.putString("hallId", hallmodel.get(0).getId());
                    bundle.putString("addr", BoApplication.cache.getAsString("cityname"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        //说说
        ll_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A non-empty cached user id counts as logged in; otherwise the user is sent to
                // the login screen.
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    id = BoApplication.cache.getAsString("userid");

                    Log.e("用户ID是：", "" + id);
                    // With no hall data at all there is no hall id to post under, so the click
                    // does nothing.
                    if (hallMuseumModel == null && hallmodel == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MuseumTalkActivity.class);
                    Bundle bundle = new Bundle();

                    // Prefers the hall picked in the pager and falls back to the first hall when
                    // no page change has happened yet.
                    if (hallMuseumModel != null) {
                        bundle.putString("hallId", hallMuseumModel.getId());
                        bundle.putString("addr", BoApplication.cache.getAsString("cityname"));
                        bundle.putString("ismainhall", hallMuseumModel.getIsmainhall());
                    } else {
                        bundle.putString("hallId", hallmodel.get(0).getId());
                        bundle.putString("addr", BoApplication.cache.getAsString("cityname"));
                        bundle.putString("ismainhall", hallmodel.get(0).getIsmainhall());
                    }

                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {

                    Log.e("没有用户ID", "");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }


    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, headerHeight - scrollHeight);
        }

    }

    /**
     * 动态的设置listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    /**
     * Toggles the description between collapsed and expanded and appends a clickable arrow icon
     * that calls this method again. Callers only reach it when str has at least maxlength
     * characters, so the substring below fits. For example, a 250-character text with status "up"
     * collapses to 100 characters plus "..." with a down arrow, and the next tap shows all 250
     * characters with an up arrow.
     */
    private void changStatus() {

        tv_museum_introduce.setText("");

        Drawable drawable = null;
        if (status.equals("down")) {
            drawable = resources.getDrawable(R.drawable.icon_arrow_up);
            status = "up";
            str_show = str;
            // A very large line limit so the expanded text is effectively never cut.
            tv_museum_introduce.setMaxLines(10000);
        } else if (status.equals("up")) {
            drawable = resources.getDrawable(R.drawable.icon_arrow_down);
            status = "down";
            tv_museum_introduce.setMaxLines(10);
            //最大长度固定大小以内
            str_show = str.substring(0, maxlength);
            str_show += "...";
        }
        String lastString = str_show;
        lastString = lastString.substring(0, lastString.length());
        drawable.setBounds(0, 0, 40, 40);
        // A one-character placeholder is appended so the ImageSpan and ClickableSpan have a
        // character to cover; the 40×40 arrow is drawn in its place.
        SpannableString spannable = new SpannableString(lastString.toString() + "s");
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannable.setSpan(span, lastString.toString().length(), lastString.toString().length() + "s".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan rightClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                changStatus();
            }
        };
        //点击箭头图标切换展开/收起
        spannable.setSpan(rightClickableSpan, lastString.toString().length(), lastString.toString().length() + "s".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_museum_introduce.setText(spannable);

        // A ClickableSpan only receives taps through the TextView's movement method, so one is set
        // after every text change.
        tv_museum_introduce.setMovementMethod(new MyTouch());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibtn_museum_listen:

                if (firstPlay) {
                    /* 音频获取焦点 */
                    audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                    new MyMedia(player, firstPlay, new DownFileListening() {
                        @Override
                        public void StartDownFileListening() {

                        }

                        @Override
                        public void EndDownFileListening() {
                            if (player != null && !(player.isPlaying())) {
                                try {
                                    // The local file sits under BTX/Voice on external storage,
                                    // named from MusicURL through UtilityCommon.getVideoName.
                                    String playPath = Environment.getExternalStorageDirectory().getPath() +
                                            "/BTX/Voice/" + UtilityCommon.getVideoName(MusicURL);
                                    player.setDataSource(playPath);
                                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    player.prepare();
                                    player.start();
                                    firstPlay = false;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    player.reset();
                                    firstPlay = true;
                                    BoApplication.toaskMessage("播放失败");
                                }
                            } else {
                                BoApplication.toaskMessage("正在下载，请稍后。。");
                            }
                        }
                    });

                    // The return value of downloadVoice becomes firstPlay, so it decides whether
                    // the next press goes through the download path again.
                    firstPlay = MyMedia.downloadVoice(MusicURL);
                } else {

                    if (player != null && player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Gives up audio focus and releases the player; the null lets later checks skip it.
        super.onDestroy();
        audioManager.abandonAudioFocus(mAudioFocusListener);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Regaining focus resumes playback only after a first successful start. A temporary loss, with
     * or without ducking, pauses. Any other change, including a permanent loss, does nothing.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!firstPlay && player != null && !player.isPlaying()) {
                        player.start();
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        if (player != null&&player.isPlaying()) {
            player.pause();
        }
        Log.e("introducefragment", "onpause");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("introducefragment", "onattach");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs onCreate again, which re-reads the AudioManager, the resources and orgCode from the
        // arguments.
        onCreate(null);

        Log.e("introducefragment", "onresume");
        if (player != null&&player.isPlaying()) {
            player.pause();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Same re-initialisation as onResume, followed by a pause of any running audio.
        onCreate(null);

        if (player != null&&player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (player != null&&player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Loads one hall's attachments for the audio guide. hallId is parsed with Integer.parseInt, so
     * it must hold a decimal integer.
     */
    class NetTaskHallAttach extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {

        private String hallId;
        private String orgCode;

        public NetTaskHallAttach(String hallId, String orgCode) {
            this.hallId = hallId;
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... arg0) {
            return ChangGuanDetailBiz.getchangguanAttach(Integer.parseInt(hallId), orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            // The last AUDIO attachment with a non-empty URL wins. If the list holds no such
            // attachment, MusicURL is cleared and the button is disabled.
            if (result != null && result.size() > 0) {
                // The button is disabled before the scan, so it ends up enabled only if the loop
                // finds a usable audio entry.
                MusicURL = "";
                ibtn_museum_listen.setImageResource(R.drawable.iv_novoice);
                ibtn_museum_listen.setClickable(false);
                for (ChangGuanHallAttach h : result) {

                    //音频寻找
                    if (h.getType().equals("AUDIO") && !h.getUrl().equals("")) {
                        Log.e("分馆音频URL：", h.getUrl());
                        MusicURL = h.getUrl();
                        //更改音频播放标志
                        ibtn_museum_listen.setImageResource(R.drawable.select_museum_listen);
                        ibtn_museum_listen.setClickable(true);
                    }
                }

            } else {
                // An empty or null result also leaves the button disabled, though MusicURL keeps
                // its previous value here.
                ibtn_museum_listen.setImageResource(R.drawable.iv_novoice);
                ibtn_museum_listen.setClickable(false);
            }
        }
    }

    /**
     * 获取分馆的信息
     */
    private class GetHallMuseumInfo extends AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {
        private String orgCode = "";
        private String hallId = "";


        public GetHallMuseumInfo(String orgCode, String hallId) {
            this.orgCode = orgCode;
            this.hallId = hallId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(Void... params) {

            return GetHallMuseumInfoByHallIdBiz.GetMuseumInfoByOrgCode(orgCode, hallId);
        }

        @Override
        protected void onPostExecute(List<GetMuseumInfoByOrgCodeModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && result.size() > 0) {
                str = result.get(0).getDescription();
                if (str.length() < maxlength) {
                    tv_museum_introduce.setText(str);
                } else {
                    // Resetting status to "up" makes changStatus collapse the text even when the
                    // previous hall's description was left expanded.
                    status = "up";
                    changStatus();
                }
                String cover = result.get(0).getCover();
                Log.e("简介图片url-a", "" + cover);

                // A main hall shows strings[0] only when no child halls exist and pictures have
                // already arrived; otherwise the picture is hidden. A sub-hall shows its own
                // cover, and an empty cover leaves the image view as it was.
                if ("YES".equals(result.get(0).getIsmainhall())) {
                    //如果有分馆就不显示主馆图片
                    if (strings != null && strings.length > 0 && !isHaveChildHall) {
                        hallimg.setVisibility(View.VISIBLE);
                        //加载主馆图片
                        Picasso.with(getActivity()).load(strings[0])
                                .error(R.drawable.zhanwei)//异常时候显示的图片
                                .placeholder(R.drawable.zhanwei)//加载成功前显示的图片
                                .into(hallimg);
                    } else {
                        hallimg.setVisibility(View.GONE);
                    }
                } else {

                    if (cover != null && !"".equals(cover)) {
                        hallimg.setVisibility(View.VISIBLE);
                        //加载分馆图片
                        Picasso.with(getActivity()).load(cover)
                                .error(R.drawable.zhanwei)//异常时候显示的图片
                                .placeholder(R.drawable.zhanwei)//加载成功前显示的图片
                                .into(hallimg);
                    }
                }
                tv_commentnum.setText("" + result.get(0).getCommentNum());
                tv_likenum.setText("" + result.get(0).getPraiseNum());
                tv_collectnum.setText("" + result.get(0).getCollectNum());
            }
        }
    }


    /**
     * Loads the museum's halls and feeds them to the pager and tab indicator. It then starts
     * GetMuseumInfo in every case, after isHaveChildHall is set, so the main hall picture rule
     * sees the right value.
     */
    class getHallMuseum extends AsyncTask<String, Void, List<HallMuseumModel>> {

        private String orgCode;

        public getHallMuseum(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<HallMuseumModel> doInBackground(String... arg0) {
            return HallMuseumBiz.getListModelDao(orgCode);
        }

        @Override
        protected void onPostExecute(List<HallMuseumModel> result) {
            if (result != null && result.size() > 0) {

                // The hall title row only appears when there are several halls to choose between.
                if (result.size() > 1) {
                    halltitle.setVisibility(View.VISIBLE);
                }
                isHaveChildHall = true;
                hallmodel = result;

                //分馆的首ID
                firstHallId = hallmodel.get(0).getId();

                //适配器
                FragmentPagerAdapter PagerAdapter = new ChildMuseumIndicatorAdapter(getFragmentManager(), result);
                PagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(PagerAdapter);
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setViewPager(viewPager);
                //通过此分馆取说说
                new GetTalkList(1, 3, firstHallId).execute();
            } else {
                isHaveChildHall = false;
            }
            new GetMuseumInfo(orgCode).execute();

        }
    }

    /**
     * 获取博物馆音频附件
     */
    private class GetMuseumAttach extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {

        private String orgCode;

        public GetMuseumAttach(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {

            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCodeAttach(orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                if (!result.get(0).getUrl().equals("")) {
                    MusicURL = result.get(0).getUrl();
                    Log.e("音频播放URL", "" + MusicURL);
                    //更改音频播放标志
                    ibtn_museum_listen.setImageResource(R.drawable.select_museum_listen);
                    ibtn_museum_listen.setClickable(true);
                }

            } else {
                Log.e("空", "List<ChangGuanHallAttach>");
                ibtn_museum_listen.setImageResource(R.drawable.iv_novoice);
                ibtn_museum_listen.setClickable(false);
            }
        }
    }

    //获取博物馆简介显示在那个框内
    private class GetMuseumInfo extends AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {
        private String orgCode = "";

        public GetMuseumInfo(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(Void... params) {

            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCode(orgCode);
        }

        @Override
        protected void onPostExecute(List<GetMuseumInfoByOrgCodeModel> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                str = result.get(0).getDescription();
                if (str.length() < maxlength) {
                    tv_museum_introduce.setText(str);
                } else {
                    changStatus();
                }
                String cover = result.get(0).getCover();
                // Uses the same picture rules as GetHallMuseumInfo: the main hall picture shows
                // only without child halls, and a sub-hall uses its non-empty cover.
                if ("YES".equals(result.get(0).getIsmainhall())) {
                    //如果有分馆就不显示主馆图片
                    if (strings != null && strings.length > 0 && !isHaveChildHall) {
                        hallimg.setVisibility(View.VISIBLE);
                        //加载主馆图片
                        Picasso.with(getActivity()).load(strings[0])
                                .error(R.drawable.zhanwei)//异常时候显示的图片
                                .placeholder(R.drawable.zhanwei)//加载成功前显示的图片
                                .into(hallimg);
                    } else {
                        hallimg.setVisibility(View.GONE);
                    }
                } else {

                    if (cover != null && !"".equals(cover)) {
                        hallimg.setVisibility(View.VISIBLE);
                        //加载分馆图片
                        Picasso.with(getActivity()).load(cover)
                                .error(R.drawable.zhanwei)//异常时候显示的图片
                                .placeholder(R.drawable.zhanwei)//加载成功前显示的图片
                                .into(hallimg);
                    }
                }


                tv_commentnum.setText("" + result.get(0).getCommentNum());
                tv_likenum.setText("" + result.get(0).getPraiseNum());
                tv_collectnum.setText("" + result.get(0).getCollectNum());
            }
        }
    }

    /**
     * 获取图片
     */
    class ImgNetTask extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {

        private String orgCode;
        private String hallId;

        public ImgNetTask(String orgCode, String hallId) {
            this.orgCode = orgCode;
            this.hallId = hallId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... arg0) {
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCodeAttachWithPic(orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            super.onPostExecute(result);
            // The attachments are reduced to picture URLs and stored as an array in strings, which
            // the info tasks read for the main hall image.
            List<String> listurl = AnalyzeAttachUrl.getPicUrl(result);
            strings = AnalyzeAttachUrl.getString(listurl);

            //有hallId时获取分馆信息
            if (hallId != null && !"".equals(hallId)) {
                //获取分馆信息
                new GetHallMuseumInfo(orgCode, hallId).execute();
            }
        }
    }

    /**
     * 取说说数据
     */
    private class GetTalkList extends AsyncTask<Void, Void, List<TalkListModel>> {
        int pageIndex;
        int pageRows;
        String id;

        public GetTalkList(int pageIndex, int pageRows, String id) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TalkListModel> doInBackground(Void... params) {

            return TalkListBiz.gettalklist(pageIndex, pageRows, id);
        }

        @Override
        protected void onPostExecute(List<TalkListModel> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                // Clearing and refilling the existing list keeps the adapter bound to the same
                // object before it is notified.
                list2.clear();
                list2.addAll(result);
                adapter.notifyDataSetChanged();
                ll_pinglun.setVisibility(View.VISIBLE);
                rl_seetalkmore.setVisibility(View.VISIBLE);
            } else {
                Log.e("发现数据为空！", "");
                ll_pinglun.setVisibility(View.GONE);
                rl_seetalkmore.setVisibility(View.GONE);
            }
        }
    }
}
