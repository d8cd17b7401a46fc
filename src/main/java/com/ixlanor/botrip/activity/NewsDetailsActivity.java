/*
 * Shows one news item chosen by the integer "ID" extra. onCreate starts four background tasks that
 * load the item's detail, the first page of its comments, its attached pictures, and whether the
 * current user has liked it. Each task writes its result into the injected views on the main
 * thread. Fields carry state between tasks and click handlers: newsDetailModels holds the loaded
 * detail, cover and strings link detail and attachment results to the image viewer, and isCollect
 * and islike mirror server state for the toggle buttons. The like, collect, comment and share
 * handlers require a non-empty cached "userid" and otherwise open LoginActivity.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.adapter.TalkListNoImgsAdapter;
import com.ixlanor.botrip.biz.LikeBiz.checkpraiseexistbyzixunBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praiseaddbyzixunBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praisedeletebyzixunBIZ;
import com.ixlanor.botrip.biz.MyCenterNewsCollectBiz;
import com.ixlanor.botrip.biz.NewsDetailBiz;
import com.ixlanor.botrip.biz.TalkListBiz;
import com.ixlanor.botrip.biz.wenchuang.GetWenchuangListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.scrollimgs.ScrollImage;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.model.ZiXunModel.NewsAttachModel;
import com.ixlanor.botrip.model.ZiXunModel.NewsDetailModel;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 资讯详情页面
* */
public class NewsDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_commentnum)
    TextView tv_commentnum;//评论数
    @InjectView(R.id.tv_likenum)
    TextView tv_likenum;//点赞数
    @InjectView(R.id.tv_collectnum)
    TextView tv_collectnum;//收藏数
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.iv_collect)
    ImageView iv_collect;
    @InjectView(R.id.btn_share)
    ImageView btn_share;//分享按钮
    @InjectView(R.id.comm_submit)
    LinearLayout comm_submit;//发表评论
    @InjectView(R.id.iv_like)
    ImageView iv_like;//点赞按钮
    @InjectView(R.id.scrollimage)
    ScrollImage scrollimage;//轮播视图
    @InjectView(R.id.ll_comm_list)
    LinearLayout ll_comm_list;
    @InjectView(R.id.comm_more)
    TextView comm_more;
    @InjectView(R.id.lv_comm)
    ListView lv_comm;

    //头部隐藏的东西：
    @InjectView(R.id.hide3)
    LinearLayout hide3;
    @InjectView(R.id.hide2)
    TextView hide2;
    @InjectView(R.id.hide1)
    View hide1;
    /**
     * Created once in init and shared by GetAttach, GetDetail, Dolike and DONotLike. Whichever of
     * them dismisses first hides the dialog for all of them.
     */
    private CustomProgressDialog progressDialog;
    private TalkListNoImgsAdapter adapter;
    private String uid;
    /**
     * Array copy of the carousel URLs that is handed to ImageDetailsActivity. It stays null until
     * GetAttach finishes, or when the list is empty.
     */
    private String[] strings;
    /**
     * News id taken from the launching Intent. It is passed to the detail, comment, attachment and
     * like tasks, while the collect, comment and share actions use the id of the loaded model
     * instead.
     */
    private int id = 0;
    private String orgCode = "";
    /**
     * Mirrors whether the server reports this item as collected. It changes only on a "TRUE" check
     * result or a "0000" add or revoke result, and it decides which collect task a click starts.
     */
    private boolean isCollect = false;
    /**
     * Filled by GetDetail. Handlers read only element 0 and do nothing while the list is empty, so
     * most actions stay inert until the detail has loaded.
     */
    private List<NewsDetailModel> newsDetailModels = new ArrayList<NewsDetailModel>();
    /**
     * Mirrors the like state. It is set by CheckisLike, Dolike and DONotLike, and it chooses
     * between the like and unlike task on each click.
     */
    private boolean islike = false;
    /**
     * Built lazily on the first share click from the loaded detail and reused afterwards, so later
     * clicks show the same title, summary and thumbnail.
     */
    private ShareComponentPop shareComponentPop;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        // Binding must precede every view access below; scrollimage and the listeners in init
        // would otherwise hit unassigned fields.
        ButterKnife.inject(this);
        // Null or empty when nobody is logged in. CheckisLike receives this value unchanged.
        uid = BoApplication.cache.getAsString("userid");
        // Bundle.getInt returns 0 when the key is absent, so a missing extra requests item 0.
        id = getIntent().getExtras().getInt("ID");
        scrollimage.setFocusableInTouchMode(true);
        scrollimage.setFocusable(true);
        // init must run before the tasks start, because GetDetail and GetAttach call
        // progressDialog.show() in onPreExecute, which runs synchronously inside execute().
        init();
        //获取资讯详情
        new GetDetail(id, orgCode).execute();
        //获取评论
        new GetTalkList(pageIndex, pageRows, "" + id , "news").execute();
        //获取附件图片
        new GetAttach(id, orgCode).execute();
        //判断是否点赞：
        new CheckisLike("" + id, uid).execute();

        initClick();
    }

    private void initClick() {

        //点赞
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The userid is read again on every click rather than trusted from onCreate, so a
                // login made in LoginActivity takes effect on the next tap.
                if (BoApplication.cache.getAsString("userid") != null &&
                        !"".equals(BoApplication.cache.getAsString("userid"))) {
                    //点赞
                    uid = BoApplication.cache.getAsString("userid");
                    if (islike) {
                        //已经点了赞：
                        new DONotLike("" + id, uid).execute();
                    } else if (!islike) {
                        //未点赞：
                        new Dolike("" + id, uid).execute();
                    }
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        scrollimage.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the viewer requires a non-empty cover, which GetDetail sets. strings
                // comes from GetAttach and may still be null if the attachments have not arrived.
                if (cover != null && !cover.equals("")) {
                    Intent intent = new Intent(NewsDetailsActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("listUrl", strings);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Working list of carousel URLs rebuilt by GetAttach: the cover first, then each attachment
     * whose type is "PIC".
     */
    private List<String> list_string = new ArrayList<String>();
    private void init() {
        Log.e("新闻详情id",id+"");

        orgCode = "";
        //获取进度条
        //创建对话框
        progressDialog = CustomProgressDialog.createDialog(this);
        // Taps outside the dialog do not dismiss it, so it stays until a task's onPostExecute
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailsActivity.this.finish();
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uid = BoApplication.cache.getAsString("userid");
                // Both branches below pass the loaded model's id, not the intent id, and pass an
                // empty device string.
                if (uid != null &&
                        !"".equals(uid)) {
                    //详情未加载时无可收藏的资讯
                    if (newsDetailModels.size() == 0) {
                        return;
                    }
                    // Only one task is started per click and isCollect changes only on a "0000"
                    // reply, so a failed request leaves the button showing its previous state.
                    if (!isCollect) {
                        //加载收藏任务
                        new CollectMesuem(uid, "" + newsDetailModels.get(0).getId(), "").execute();
                    } else {
                        //加载取消收藏的任务
                        new RevokeMesuemCollect(uid, "" + newsDetailModels.get(0).getId(), "").execute();
                    }
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
        comm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null &&
                        !"".equals(BoApplication.cache.getAsString("userid"))) {
                    uid = BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：", "" + uid);
                    String ar = BoApplication.cache.getAsString("cityname");
                    // Does nothing until the detail has loaded. Once it has, TalkSubNoImgActivity
                    // receives the item id as "hallId", the cached city name as "addr" and the
                    // type "news".
                    if(newsDetailModels!=null&&newsDetailModels.size()>0) {
                        String activeId = "" + newsDetailModels.get(0).getId();
                        if (activeId != null && !"".equals(activeId)) {
                            Intent intent = new Intent(NewsDetailsActivity.this, TalkSubNoImgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("hallId", activeId);
                            bundle.putString("addr", ar);
                            bundle.putString("type", "news");

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            Toast.makeText(NewsDetailsActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.e("没有用户ID","");
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        comm_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null &&
                        !"".equals(BoApplication.cache.getAsString("userid"))) {
                    // Same login and loaded-detail checks as comment submission, but the id
                    // travels under the key "Id" to TalkListNoImagsActivity, which shows the full
                    // comment list.
                    if(newsDetailModels!=null&&newsDetailModels.size()>0) {
                        String ar = BoApplication.cache.getAsString("cityname");
                        Intent intent = new Intent(NewsDetailsActivity.this, TalkListNoImagsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", "" + newsDetailModels.get(0).getId());
                        bundle.putString("addr", ar);
                        bundle.putString("type", "news");

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null &&
                        !"".equals(BoApplication.cache.getAsString("userid"))) {
                    if(newsDetailModels!=null&&newsDetailModels.size()>0) {
                        // The popup map is built from the first detail entry with the keys imgurl,
                        // contentUrl, title, content, busid and from; the last one is fixed to
                        // "news".
                        if (shareComponentPop == null) {
                            Map<String, String> urls = new HashMap<String, String>();
                            urls.put("imgurl", newsDetailModels.get(0).getThumbnail());
                            urls.put("contentUrl", "http://www.news-portal.example/");
                            urls.put("title", newsDetailModels.get(0).getTitle());
                            urls.put("content", newsDetailModels.get(0).getSummary());
                            urls.put("busid","" +newsDetailModels.get(0).getId());
                            urls.put("from","news");
                            shareComponentPop = new ShareComponentPop(NewsDetailsActivity.this
                                    , urls
                                    , new ShareComponentPop.SubmitCommentListener() {
                                @Override
                                public void commSub(String content) {

                                }
                            }
                            );

                            shareComponentPop.show(btn_share);
                        }
                        shareComponentPop.show(btn_share);
                    }

                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    //把字符串列表转为String数组
    public static String[] getString(List<String> list) {
        // Returns null, not an empty array, for a null or empty list; otherwise it copies the
        // elements in order. For example, ["a","b"] becomes {"a","b"}.
        String[] strings = null;
        if (list != null && list.size() > 0) {
            strings = new String[list.size()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = list.get(i);
            }
        }
        return strings;
    }

    /**
     * Requests page 1 with 3 rows, so the detail screen previews at most three comments, and
     * comm_more leads to the full list.
     */
    private int pageIndex = 1;
    private int pageRows = 3;

    //获取评论列表
    private class GetTalkList extends AsyncTask<Void, Void, List<TalkListModel>> {
        /**
         * These fields shadow the activity's pageIndex and pageRows. Each task keeps the values it
         * was constructed with.
         */
        int pageIndex;
        int pageRows;
        String id;
        String type;

        public GetTalkList(int pageIndex, int pageRows, String id, String type) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.id = id;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TalkListModel> doInBackground(Void... params) {
            List<TalkListModel> talkListModels = null;
            // The type string selects the service call. Any type other than the four listed leaves
            // the result null, which onPostExecute treats as no comments.
            if ("cangpin".equals(type)) {
                talkListModels = TalkListBiz.getCangpinTalklist(pageIndex, pageRows, id);
            } else if ("wenchuang".equals(type)) {
                talkListModels = GetWenchuangListBiz.getwenchuanglist("" + pageIndex, "" + pageRows, id);
            } else if ("active".equals(type)) {
                talkListModels = TalkListBiz.getActiveTalklist(pageIndex, pageRows, id);
            } else if ("news".equals(type)) {
                talkListModels = TalkListBiz.getNewsTalklist(pageIndex, pageRows, id);
            }
            return talkListModels;
        }

        @Override
        protected void onPostExecute(List<TalkListModel> talkListModels) {
            super.onPostExecute(talkListModels);
            // A fresh adapter is created on each result instead of updating an old one. The
            // comment header parts hide1 to hide3 are shown only when at least one comment came
            // back.
            if (talkListModels != null && talkListModels.size() > 0) {
                adapter = new TalkListNoImgsAdapter(NewsDetailsActivity.this, talkListModels,true);
                lv_comm.setAdapter(adapter);

                hide1.setVisibility(View.VISIBLE);
                hide2.setVisibility(View.VISIBLE);
                hide3.setVisibility(View.VISIBLE);

            } else {
                Log.e("发现数据为空！", "");

                // GONE rather than INVISIBLE, so the empty comment header takes no layout space.
                hide1.setVisibility(View.GONE);
                hide2.setVisibility(View.GONE);
                hide3.setVisibility(View.GONE);

            }
        }
    }
    //取消收藏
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
            return MyCenterNewsCollectBiz.revokeNewsCollect(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact reply "0000" clears isCollect and restores the uncollected icon; any
            // other reply leaves both unchanged.
            if (s != null && !"".equals(s)) {
                //0000则为取消收藏成功
                if ("0000".equals(s)) {
                    isCollect = false;
                    iv_collect.setImageResource(R.drawable.btn_collect);
                }
            }
        }
    }
    //添加收藏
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
            return MyCenterNewsCollectBiz.AddNewsCollect(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On the reply "0000" the icon switches and a toast confirms. Other replies are
            // ignored without feedback.
            if (s != null && !"".equals(s)) {
                //0000则为收藏成功
                if ("0000".equals(s)) {
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);
                    Toast.makeText(NewsDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    //查看收藏显示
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
            return MyCenterNewsCollectBiz.checkNewsCollectExist(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only "TRUE" marks the item as collected. Because isCollect starts false, any other
            // reply keeps the uncollected state. This task is started from GetDetail once the
            // model's id is known.
            if (s != null && !"".equals(s)) {
                //TRUE则为已收藏
                if ("TRUE".equals(s)) {
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);
                }
            }
        }
    }
    /**
     * Cover image URL set by GetDetail. It starts empty, so if GetAttach finishes before
     * GetDetail, the carousel's first entry is an empty string.
     */
    private String cover = "";
    //    根据id、orgcode 获取附件列表
    private class GetAttach extends AsyncTask<Void, Void, List<NewsAttachModel>> {
        int id = 0;
        String orgCode = "";

        public GetAttach(int id, String orgCode) {
            this.id = id;
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<NewsAttachModel> doInBackground(Void... params) {
            return NewsDetailBiz.getAttach(id, orgCode);
        }

        @Override
        protected void onPostExecute(List<NewsAttachModel> newsAttachModels) {
            super.onPostExecute(newsAttachModels);
            progressDialog.dismiss();
            // Example: with attachments of types PIC a, DOC b and PIC c, list_string becomes
            // [cover, a, c], and strings receives the same three URLs for the image viewer.
            if (newsAttachModels != null && newsAttachModels.size() > 0) {
                list_string.clear();
                list_string.add(cover);
                for (int i = 0; i < newsAttachModels.size(); i++) {
                    if ("PIC".equals(newsAttachModels.get(i).getType())) {
                        list_string.add(newsAttachModels.get(i).getUrl());
                    }
                }
                strings = getString(list_string);
                scrollimage.setBitmapListByUrl(list_string, 0);

                Log.e("获取新闻附件", "");
            } else {
                // When there are no attachments, the carousel and strings hold only the cover, so
                // the viewer still has one image.
                List<String> listlist = new ArrayList<String>();
                listlist.add(cover);
                strings = getString(listlist);
                scrollimage.setBitmapListByUrl(listlist, 0);
                Log.e("获取新闻附件", "空！");
            }
        }
    }

    //    获取明细
    private class GetDetail extends AsyncTask<Void, Void, List<NewsDetailModel>> {
        int id = 0;
        String orgCode = "";

        public GetDetail(int id, String orgCode) {
            this.id = id;
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<NewsDetailModel> doInBackground(Void... params) {
            return NewsDetailBiz.GetNewsDetail(id, orgCode);
        }

        @Override
        protected void onPostExecute(List<NewsDetailModel> newsDetailModels) {
            super.onPostExecute(newsDetailModels);
            progressDialog.dismiss();
            // The result parameter shadows the activity field, so the copy uses the qualified
            // field name. The field is cleared first so it never holds entries from two loads.
            if (newsDetailModels != null && newsDetailModels.size() > 0) {
                NewsDetailsActivity.this.newsDetailModels.clear();
                NewsDetailsActivity.this.newsDetailModels.addAll(newsDetailModels);
                new getIsCollected(uid, "" + newsDetailModels.get(0).getId(), "").execute();
                tv_title.setText(newsDetailModels.get(0).getTitle());
                tv_content.setText(newsDetailModels.get(0).getContent());
                tv_date.setText(newsDetailModels.get(0).getCreateTime());
                tv_commentnum.setText(newsDetailModels.get(0).getCommentNum());
                tv_collectnum.setText(newsDetailModels.get(0).getCollectNum());
                tv_likenum.setText(newsDetailModels.get(0).getPraiseNum());
                // cover is saved here so GetAttach can put it first in the carousel, and so the
                // carousel click can test it.
                cover = newsDetailModels.get(0).getCover();
            } else {
                // Any pending Croutons are cancelled first so repeated failures do not stack
                // alerts.
                Crouton.cancelAllCroutons();
                Crouton.makeText(NewsDetailsActivity.this, "暂无数据", Style.ALERT).show();
            }
        }
    }

    //判断是否点赞的异步任务
    private class CheckisLike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public CheckisLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return checkpraiseexistbyzixunBIZ.checkpraiseexistbyzixun(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !s.equals("")) {
                Log.e("判断是否点赞", "" + s);

                // Only "FALSE" and "TRUE" change the state; any other non-empty reply is logged
                // and leaves islike and the icon as they were.
                if (s.equals("FALSE")) {
                    //未点赞过
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike = false;
                } else if (s.equals("TRUE")) {
                    //已点赞过
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            } else {
                Log.e("判断是否点赞(空)", "" + s);
            }
        }
    }
    //资讯点赞任务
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
            return praiseaddbyzixunBIZ.praiseaddbyzixun(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Any non-empty reply counts as a successful like. A null or empty reply keeps islike
            // false and leaves the icon unchanged.
            if (s != null && !s.equals("")) {
                Log.e("资讯点赞", "" + s);

                iv_like.setImageResource(R.drawable.btn_liked);
                islike = true;
            } else {
                islike = false;
                Log.e("资讯点赞", "null");
            }
        }
    }
    //点赞取消任务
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
            return praisedeletebyzixunBIZ.praisedeletebyzixun(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Any non-empty reply counts as a removed like. A null or empty reply restores islike
            // to true so the next click tries to unlike again.
            if (s != null && !s.equals("")) {
                Log.e("资讯点赞取消", "" + s);


                islike = false;
                iv_like.setImageResource(R.drawable.btn_like);
            } else {
                islike = true;
                Log.e("资讯点赞取消", "null");
            }
        }
    }
}
