/*
 * Shows the detail of one activity chosen by the "id" extra and lets the user share it, like it,
 * collect it, read or write comments and sign up. onCreate starts the detail fetch and the like
 * check side by side. When the detail arrives it fills list and renders the views, then starts the
 * collect check and the fetch of the same organization's recent activities, both keyed on the
 * loaded item. The like and collect taps pick the add or remove request from islike and isCollect,
 * which the request results update, and a finished sign-up fetches the detail again.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.biz.ActivityDetailBiz;
import com.ixlanor.botrip.biz.ActivityGetRefreshBiz;
import com.ixlanor.botrip.biz.LikeBiz.checkpraiseexistbyactiveBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praiseaddbyactiveBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praisedeletebyactiveBIZ;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.biz.MesueumCheckCollectExistBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.TimeFormate;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Activitys.ActivityDetailModel;
import com.ixlanor.botrip.model.Activitys.ActivityGetRefreshModel;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情
 */
public class ForeCastActivity extends BaseActivity {
    private ImageView iv_back, iv_share, iv_bg, iv_like, iv_collect;
    private TextView tv_title, tv_subject, tv_time, tv_addr, tv_speaker, tv_holdingunit, tv_cost,
            tv_signnum, tv_lasttime, tv_contact, tv_content, tv_notice;
    private TextView tv_commentnum, tv_likenum, tv_collectnum;
    private LinearLayout ll_comm_list, ll_talk, ll_refresh, ll_refresh_list, ll_bottom;
    private Button btn_join;

    /**
     * One dialog is shared by the detail, like and unlike requests: each shows it before starting
     * and dismisses it when done.
     */
    private CustomProgressDialog progressDialog;
    private ShareComponentPop shareComponentPop;
    /**
     * Created on the first sign-up tap and kept, holding the id it was built with.
     */
    private JoinPOP joinPOP;
    /**
     * The "id" extra: the activity that every request of this screen is about.
     */
    private String id = "";
    /**
     * Read in onCreate for the like requests, as the sibling detail screens do. The collect and
     * comment handlers reread it from the cache.
     */
    private String uid = "";
    /**
     * Empty until GetDetail returns an item. Handlers that need the item return early until then.
     */
    private List<ActivityDetailModel> list = new ArrayList<ActivityDetailModel>();
    /**
     * Both flags mirror the server; they change only when a request succeeds.
     */
    private boolean isCollect = false;
    private boolean islike = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forecast);
        // Read once here; it is null or empty when nobody is logged in, and the like check below
        // still runs with that value.
        uid = BoApplication.cache.getAsString("userid");
        id = getIntent().getStringExtra("id");
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
        initClick();
        // The organization code is empty here, so the detail is looked up by id alone.
        new GetDetail("", id).execute();
        // Uses the extra id, while the collect check started from GetDetail uses the id of the
        // loaded item.
        new CheckisLike(id, uid).execute();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_speaker = (TextView) findViewById(R.id.tv_speaker);
        tv_holdingunit = (TextView) findViewById(R.id.tv_holdingunit);
        tv_cost = (TextView) findViewById(R.id.tv_cost);
        tv_signnum = (TextView) findViewById(R.id.tv_signnum);
        tv_lasttime = (TextView) findViewById(R.id.tv_lasttime);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
        tv_likenum = (TextView) findViewById(R.id.tv_likenum);
        tv_collectnum = (TextView) findViewById(R.id.tv_collectnum);
        ll_comm_list = (LinearLayout) findViewById(R.id.ll_comm_list);
        ll_talk = (LinearLayout) findViewById(R.id.ll_talk);
        ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
        ll_refresh_list = (LinearLayout) findViewById(R.id.ll_refresh_list);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btn_join = (Button) findViewById(R.id.btn_join);
    }

    private boolean isLogin() {
        // Logged in means the cached "userid" is present and non-empty; the collect handler
        // applies the same test to uid directly.
        return BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"));
    }

    private void toLogin() {
        Intent intent = new Intent(ForeCastActivity.this, LoginActivity.class);
        // This screen stays open beneath the login screen.
        startActivity(intent);
    }

    /**
     * The city the comment screens receive as "addr", with the same fallback as the sibling
     * detail screens.
     */
    private String getAddr() {
        String ar = BoApplication.cache.getAsString("cityname");
        if (ar == null || "".equals(ar)) {
            ar = "未知城市";
        }
        return ar;
    }

    private void initClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before GetDetail has filled list are ignored, since the share data comes
                // from the loaded item.
                if (list.size() <= 0) {
                    return;
                }
                if (!isLogin()) {
                    toLogin();
                } else {
                    // Built once from the loaded activity and reused on later taps.
                    if (shareComponentPop == null) {
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("imgurl", list.get(0).getThumbnail());
                        // contentUrl is the same server root for every activity; the item is told
                        // apart by busid and from.
                        urls.put("contentUrl", API.getServer() + "/");
                        urls.put("title", list.get(0).getTitle());
                        urls.put("content", list.get(0).getSubject());
                        urls.put("busid", list.get(0).getId() + "");
                        urls.put("from", "active");
                        shareComponentPop = new ShareComponentPop(ForeCastActivity.this, urls, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                    }
                    shareComponentPop.show(iv_share);
                }
            }
        });
        //点赞
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                } else {
                    // The id is reread because the user may have logged in after onCreate read it.
                    uid = BoApplication.cache.getAsString("userid");
                    // islike picks the request: remove the like when set, add it otherwise. The
                    // flag changes only in the tasks' results.
                    if (islike) {
                        new DONotLike(id, uid).execute();
                    } else {
                        new Dolike(id, uid).execute();
                    }
                }
            }
        });
        //收藏
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uid = BoApplication.cache.getAsString("userid");
                if (uid == null || "".equals(uid)) {
                    toLogin();
                } else {
                    // The collect requests use the loaded item's id, so they wait for GetDetail.
                    if (list.size() <= 0) {
                        return;
                    }
                    if (!isCollect) {
                        // Every collect request here passes an empty device value.
                        new CollectActive(uid, list.get(0).getId() + "", "").execute();
                    } else {
                        new RevokeActiveCollect(uid, list.get(0).getId() + "", "").execute();
                    }
                }
            }
        });
        //查看所有评论：列表页读取 "Id"
        ll_comm_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                } else {
                    if (list.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(ForeCastActivity.this, TalkListNoImagsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", list.get(0).getId() + "");
                    bundle.putString("addr", getAddr());
                    bundle.putString("type", "active");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //写评论：评论页读取 "hallId"
        ll_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    Log.e("没有用户ID", "");
                    toLogin();
                } else {
                    uid = BoApplication.cache.getAsString("userid");
                    // Unlike the sign-up button, writing a comment needs the loaded item for its
                    // id.
                    if (list.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(ForeCastActivity.this, TalkSubNoImgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("hallId", list.get(0).getId() + "");
                    bundle.putString("addr", getAddr());
                    bundle.putString("type", "active");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //报名
        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                } else {
                    // Built once with id and anchored to the bottom bar on every tap; its ref
                    // callback runs when the popup reports a sign-up.
                    if (joinPOP == null) {
                        joinPOP = new JoinPOP(ForeCastActivity.this, id, new JoinPOP.IRefDateListener() {
                            @Override
                            public void ref() {
                                // A successful sign-up changes the sign-up count, so the detail
                                // is fetched again.
                                new GetDetail("", id).execute();
                            }
                        });
                    }
                    joinPOP.show(ll_bottom);
                }
            }
        });
    }

    private void showDetail(final ActivityDetailModel model) {
        tv_title.setText(model.getTitle());
        tv_subject.setText(model.getSubject());
        // formateTime returns an array and only its first string is shown, here built from start
        // and end time.
        tv_time.setText("活动时间：" + TimeFormate.formateTime(model.getStartTime(), model.getEndTime())[0]);
        tv_addr.setText("活动地点：" + model.getAddr());
        tv_speaker.setText("主讲人：" + model.getSpeaker());
        tv_holdingunit.setText("主办单位：" + model.getHoldingUnit());
        tv_cost.setText("费用：" + model.getCost());
        // A limit of 0 or empty text means no cap, as in the activity lists.
        String limited = model.getLimitedNum();
        if (limited == null || "".equals(limited) || "0".equals(limited)) {
            limited = "不限";
        }
        // For example, 12 signed up with a limit of "30" shows 12/30, while a limit of "0" shows
        // 12/不限.
        tv_signnum.setText("已报名：" + model.getSignNum() + "/" + limited);
        // The deadline is formatted alone, with an empty end time.
        tv_lasttime.setText("报名截止：" + TimeFormate.formateTime(model.getLastTime(), "")[0]);
        tv_contact.setText("联系人：" + model.getContact() + "  " + model.getTel());
        tv_content.setText(model.getContent());
        tv_notice.setText(model.getNotice());
        tv_commentnum.setText(model.getCommentNum());
        tv_likenum.setText(model.getPraiseNum());
        tv_collectnum.setText(model.getCollectNum());
        // Only "1" means the activity takes sign-ups, as in the activity lists.
        if ("1".equals(model.getSigned())) {
            btn_join.setVisibility(View.VISIBLE);
        } else {
            btn_join.setVisibility(View.GONE);
        }
        // Captured as final for the tap handler below. Without a cover, the image view keeps what
        // the layout gives it.
        final String cover = model.getCover();
        if (cover != null && !"".equals(cover)) {
            Picasso.with(BoApplication.getContext()).load(cover).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_bg);
        }
        // The tap handler is set on every render, so a refetch replaces it with one bound to the
        // new cover.
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cover != null && !"".equals(cover)) {
                    Intent intent = new Intent(ForeCastActivity.this, ImageDetailsActivity.class);
                    // The image viewer gets a one-element "listUrl" array holding the cover.
                    intent.putExtra("listUrl", new String[]{cover});
                    startActivity(intent);
                } else {
                    Toast.makeText(ForeCastActivity.this, "暂无图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One row per other recent activity of the same museum; a tap opens its detail.
     */
    private void showRefresh(List<ActivityGetRefreshModel> models) {
        // Old rows are removed first because a refetch after sign-up runs GetRefresh again and
        // would otherwise add the rows twice.
        ll_refresh_list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final ActivityGetRefreshModel model : models) {
            // The current activity is skipped by comparing ids as strings. With id "15" and
            // results 15, 16 and 17, only rows 16 and 17 are added.
            if (id.equals(model.getId() + "")) {
                continue;
            }
            // Inflated against the list for its layout parameters but not attached, since addView
            // below attaches it.
            View item = inflater.inflate(R.layout.activity_forecast_item, ll_refresh_list, false);
            ((TextView) item.findViewById(R.id.tv_item_title)).setText(model.getTitle());
            ((TextView) item.findViewById(R.id.tv_item_time)).setText(
                    TimeFormate.formateTime(model.getStartTime(), model.getEndTime())[0] + "  " + model.getAddr());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance of this screen on top of this one, keyed by the row's
                    // id.
                    Intent intent = new Intent(ForeCastActivity.this, ForeCastActivity.class);
                    intent.putExtra("id", model.getId() + "");
                    startActivity(intent);
                }
            });
            ll_refresh_list.addView(item);
        }
        // The section is hidden when every result was skipped, for example when the only one
        // returned is the current activity.
        ll_refresh.setVisibility(ll_refresh_list.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    //获取活动详情
    private class GetDetail extends AsyncTask<Void, Void, List<ActivityDetailModel>> {
        String orgCode;
        String activeId;

        public GetDetail(String orgCode, String activeId) {
            this.orgCode = orgCode;
            this.activeId = activeId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<ActivityDetailModel> doInBackground(Void... params) {
            // Runs off the main thread; the result, possibly null, is handled in onPostExecute.
            return ActivityDetailBiz.getActivitydetail(orgCode, activeId);
        }

        @Override
        protected void onPostExecute(List<ActivityDetailModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && result.size() > 0) {
                // The list is cleared before adding so it holds only the latest result; the
                // handlers read item 0.
                list.clear();
                list.addAll(result);
                showDetail(result.get(0));
                // Chained here because both need the loaded activity.
                new getIsCollected(uid, result.get(0).getId() + "", "").execute();
                // Asks for 4 recent activities of the loaded item's organization. showRefresh
                // drops the current one, so fewer rows may show.
                new GetRefresh(result.get(0).getOrgCode(), 4).execute();
            } else {
                // On failure list keeps its earlier contents, so after a failed refetch the
                // previous detail stays on screen.
                Crouton.cancelAllCroutons();
                Crouton.makeText(ForeCastActivity.this, "暂无数据", Style.ALERT).show();
            }
        }
    }

    //该馆近期活动
    private class GetRefresh extends AsyncTask<Void, Void, List<ActivityGetRefreshModel>> {
        String orgCode;
        int number;

        public GetRefresh(String orgCode, int number) {
            this.orgCode = orgCode;
            this.number = number;
        }

        @Override
        protected List<ActivityGetRefreshModel> doInBackground(Void... params) {
            return ActivityGetRefreshBiz.getactivitygetfresh(orgCode, number);
        }

        @Override
        protected void onPostExecute(List<ActivityGetRefreshModel> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                showRefresh(result);
            } else {
                // A null or empty result hides the whole recent-activities section.
                ll_refresh.setVisibility(View.GONE);
            }
        }
    }

    //判断是否已点赞
    private class CheckisLike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public CheckisLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected String doInBackground(Void... params) {
            // busId is the activity id from the extra and viewerId the uid read in onCreate, which
            // may be empty.
            return checkpraiseexistbyactiveBIZ.checkpraiseexistbyactive(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact strings "FALSE" and "TRUE" change the icon and flag; any other text
            // leaves both as they were. This check shows no progress dialog.
            if (s != null && !s.equals("")) {
                Log.e("判断是否点赞", "" + s);
                if (s.equals("FALSE")) {
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike = false;
                } else if (s.equals("TRUE")) {
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            } else {
                Log.e("判断是否点赞(空)", "" + s);
            }
        }
    }

    //活动点赞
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
            return praiseaddbyactiveBIZ.praiseaddbyactive(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Any non-empty response is taken as success; its content is only logged.
            if (s != null && !s.equals("")) {
                Log.e("活动点赞", "" + s);
                iv_like.setImageResource(R.drawable.btn_liked);
                islike = true;
                BoApplication.toaskMessage("已点赞");
            } else {
                // Dolike runs only while islike is false, so this leaves the flag unchanged and
                // the icon stays unliked.
                islike = false;
                Log.e("活动点赞", "null");
            }
        }
    }

    //取消点赞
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
            return praisedeletebyactiveBIZ.praisedeletebyactive(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s != null && !s.equals("")) {
                Log.e("活动点赞取消", "" + s);
                islike = false;
                iv_like.setImageResource(R.drawable.btn_like);
                BoApplication.toaskMessage("取消点赞");
            } else {
                // DONotLike runs only while islike is true, so the flag stays set and the next tap
                // tries the removal again.
                islike = true;
                Log.e("活动点赞取消", "null");
            }
        }
    }

    //判断活动是否已收藏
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
        protected String doInBackground(Void... params) {
            // Called once per loaded detail, with the uid field, which is null or empty when
            // nobody is logged in.
            return MesueumCheckCollectExistBiz.isActiveExist(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only "TRUE" marks the item collected. Any other answer leaves isCollect at false and
            // the icon as the layout sets it.
            if (s != null && !"".equals(s) && "TRUE".equals(s)) {
                isCollect = true;
                iv_collect.setImageResource(R.drawable.btn_collected);
            }
        }
    }

    //活动收藏
    class CollectActive extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        public CollectActive(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumAddCollectBiz.addActive(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the code "0000" counts as success; any other result changes nothing and shows
            // nothing.
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = true;
                iv_collect.setImageResource(R.drawable.btn_collected);
                Toast.makeText(ForeCastActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //取消收藏
    class RevokeActiveCollect extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        public RevokeActiveCollect(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumAddCollectBiz.revokeActive(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // As in CollectActive, only "0000" clears the flag and restores the uncollected icon.
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = false;
                iv_collect.setImageResource(R.drawable.btn_collect);
                BoApplication.toaskMessage("取消收藏");
            }
        }
    }
}
