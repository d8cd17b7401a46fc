/*
 * Shows one product item, identified by the "wenchuangid" intent extra, and lets a signed-in user
 * like, collect, share and comment on it and view its pictures. onCreate reads the cached user ID
 * and binds the views; init then queues the detail load and the like-status check as background
 * tasks. The detail task fills list, imgPath and the text views, and only then starts the
 * collected-status check. The like and collect buttons keep their state in islike and isCollect,
 * which pick the next request and change only after the server answers. Handlers that need a user
 * send anyone without a cached "userid" to LoginActivity.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.biz.LikeBiz.checkpraiseexistbywenchuangBIZ;
import com.ixlanor.botrip.biz.LikeBiz.wenchuangpraiseaddBIZ;
import com.ixlanor.botrip.biz.LikeBiz.wenchuangpraisedeleteBIZ;
import com.ixlanor.botrip.biz.wenchuang.MyCenterWenChuangCollectBiz;
import com.ixlanor.botrip.biz.wenchuang.WenchuangDetailBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.AttachModel;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.ixlanor.botrip.views.AutoFitView.AutofitTextView;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文创产品详情
 */
public class wenchuangDetailActivity extends BaseActivity {
    /**
     * Filled by wenchuangDetailActivity$$ViewInjector during ButterKnife.inject, and null before
     * onCreate reaches that call.
     */
    @InjectView(R.id.iv_back)ImageView iv_back;
    @InjectView(R.id.iv_share)ImageView iv_share;
    @InjectView(R.id.iv_like)ImageView iv_like;
    @InjectView(R.id.iv_collect)ImageView iv_collect;
    @InjectView(R.id.tv_commentnum)TextView tv_commentnum;
    @InjectView(R.id.tv_likenum)TextView tv_likenum;
    @InjectView(R.id.tv_collectnum)TextView tv_collectnum;
    @InjectView(R.id.imgnum)TextView imgnum;
    @InjectView(R.id.tv_title)TextView tv_title;
    @InjectView(R.id.tv_content)TextView tv_content;
    @InjectView(R.id.btn_price)AutofitTextView btn_price;
    @InjectView(R.id.ll_talk)LinearLayout ll_talk;
    @InjectView(R.id.iv_bg) ImageView iv_bg;
    @InjectView(R.id.mesuem_img_group)LinearLayout mesuem_img_group;
    @InjectView(R.id.ll_comm_list)LinearLayout ll_comm_list;        //查看view列表
    @InjectView(R.id.ll_zan)LinearLayout ll_zan;        //点赞
    @InjectView(R.id.ll_collect)LinearLayout ll_collect;        //收藏

    /**
     * Progress dialog shared by the detail, like and unlike tasks. It is created in init, so none
     * of those tasks may start before init has run.
     */
    private CustomProgressDialog cd;
    /**
     * Item ID taken from the intent extra. The like tasks send this value, while the collect,
     * comment and share handlers send the ID returned in list instead.
     */
    private String id = "";
    /**
     * Holds the detail result, of which only element 0 is read. It stays empty until a load
     * succeeds, and handlers that depend on it return silently while it is empty.
     */
    private List<GetWenChuangListmodel> list = new ArrayList<>();
    private ShareComponentPop shareComponentPop;
    /**
     * Chooses between the add and revoke requests on the next collect tap. It starts false and
     * turns true after getIsCollected reports "TRUE" or an add succeeds.
     */
    private boolean isCollect = false;
    /**
     * Read in onCreate. The collect, comment and like handlers reread it from the cache.
     */
    private String uid = "";
    /**
     * Chooses between like and unlike on the next tap. CheckisLike, Dolike and DONotLike set it
     * from the server's replies.
     */
    private boolean islike = false;
    /**
     * Picture URLs taken from the PIC attachments. It stays null until a detail arrives with at
     * least one attachment.
     */
    private String[] imgPath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenchuanglayout);
        // Read before init, so CheckisLike receives this value. For a signed-out user it can be
        // null or empty, and that request has no login check.
        uid = BoApplication.cache.getAsString("userid");
        // Must follow setContentView so the IDs resolve in the inflated layout, and must precede
        // init because init sets listeners on the injected views.
        ButterKnife.inject(this);
        init();
        initClick();
    }

    private void initClick(){
        //返回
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
                //判断是否登陆
                if (list == null || list.size() <= 0){
                    return;
                }
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))){
                    Intent intent = new Intent(wenchuangDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    // The popup is built on the first tap from element 0 and then reused, so later
                    // taps show the same share content.
                    if (shareComponentPop == null){
                        Map<String, String> urls = new HashMap<>();
                        urls.put("imgurl", list.get(0).getThumbnail());
                        urls.put("contentUrl", "http://www.tripapp.example/");
                        urls.put("title", list.get(0).getName());
                        urls.put("content", list.get(0).getSummary());
                        urls.put("busid", list.get(0).getId() + "");
                        // "busid" carries the item ID as text, and "from" labels the share with
                        // this item type.
                        urls.put("from", "wenchuang");

                        shareComponentPop = new ShareComponentPop(wenchuangDetailActivity.this, urls, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                        shareComponentPop.show(iv_share);
                    }
                    shareComponentPop.show(iv_share);
                }
            }
        });
        //点赞
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登陆
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))){
                    Intent intent = new Intent(wenchuangDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    uid = BoApplication.cache.getAsString("userid");
                    // A true flag sends an unlike and a false flag sends a like. The flag itself
                    // changes only in the task's onPostExecute, not here.
                    if(islike){
                        // Passes the uid field just refreshed from the cache.
                        new DONotLike(id,uid).execute();
                    }else if(!islike){
                        new Dolike(id,uid).execute();
                    }
                }

            }
        });
        //收藏
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the share handler, this one checks login before the list, so a signed-out
                // user is sent to login even while the detail is still loading.
                uid = BoApplication.cache.getAsString("userid");
                //判断是否登陆
                if (uid == null || "".equals(uid)){
                    Intent intent = new Intent(wenchuangDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    if (list == null || list.size() <= 0){
                        return;
                    }
                    //点击判断是否已经收藏
                    if (!isCollect){
                        new CollectMesuem(uid,list.get(0).getId()+"","").execute();
                    }else{
                        new RevokeMesuemCollect(uid,list.get(0).getId()+"","").execute();
                    }
                }
            }
        });
        //价格
        btn_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoApplication.toaskMessage("价格");
            }
        });
        //查看所有评论
        ll_comm_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))) {
                    Intent intent = new Intent(wenchuangDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (list == null || list.size() <= 0 ){
                        return;
                    }
                    // Falls back to the fixed label 未知城市 when no city name is cached, so addr is
                    // never empty.
                    String ar = BoApplication.cache.getAsString("cityname");
                    if (ar == null || "".equals(ar)) {
                        ar = "未知城市";
                    }
                    Intent intent = new Intent(wenchuangDetailActivity.this, TalkListNoImagsActivity.class);
                    Bundle bundle = new Bundle();
                    // The item ID goes under the key "Id" here but under "hallId" in the
                    // comment-entry handler, and both screens get type "wenchuang".
                    bundle.putString("Id", list.get(0).getId() + "");
                    bundle.putString("addr", ar);
                    bundle.putString("type", "wenchuang");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //评论功能
        ll_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid")==null || "".equals(BoApplication.cache.getAsString("userid"))){
                    Log.e("没有用户ID","");
                    Intent intent = new Intent(wenchuangDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Refreshes uid from the cache, but in this handler it is only logged; the
                    // intent carries the item ID and the city, not the user.
                    uid = BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：",""+uid);
                    String ar = BoApplication.cache.getAsString("cityname");
                    if (ar == null || "".equals(ar)){
                        ar = "未知城市";
                    }
                    if (list == null || list.size() <= 0){
                        return;
                    }
                    // Appending "" makes the ID a String whatever type getId returns.
                    String activeId = list.get(0).getId()+"";
                    if (activeId != null && !"".equals(activeId)){
                        Intent intent = new Intent(wenchuangDetailActivity.this,TalkSubNoImgActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hallId",activeId);
                        bundle.putString("addr",ar);
                        bundle.putString("type","wenchuang");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Toast.makeText(wenchuangDetailActivity.this,"服务器错误！",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //查看图片
        mesuem_img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the detail has produced at least one PIC URL. The whole array
                // is then handed to the viewer under "listUrl".
                if (imgPath == null || imgPath.length <= 0){
                    return;
                }
                Intent intent = new Intent(wenchuangDetailActivity.this, ImageDetailsActivity.class);
                intent.putExtra("listUrl", imgPath);
                startActivity(intent);
            }
        });
    }

    private void init(){
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Created before the detail task, whose onPreExecute shows it. It cannot be dismissed by a
        // touch outside it.
        cd = CustomProgressDialog.createDialog(this);
        cd.setCanceledOnTouchOutside(false);
        // The launching intent must carry extras. getExtras returns null when there are none, and
        // the getString call would then throw.
        id = this.getIntent().getExtras().getString("wenchuangid");
        new GetWenchuangDetail(id).execute();

        // Queued right after the detail load and keyed by the intent ID, so it does not depend on
        // the detail result.
        new CheckisLike(id,uid).execute();        //判断是否已点赞
    }

    /**
     * Revokes the collection of busId for userId. Only a reply of exactly "0000" clears isCollect
     * and restores the uncollected icon. Any other reply, including null or empty, leaves the flag
     * and icon unchanged and shows no message.
     */
    class RevokeMesuemCollect extends AsyncTask<Void,Void,String>{
        private String userId;
        private String busId;
        private String device;
        public RevokeMesuemCollect(String userId,String busId,String device){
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
            return MyCenterWenChuangCollectBiz.revokeWenChuangCollect(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)){
                if ("0000".equals(s)){
                    isCollect = false;
                    iv_collect.setImageResource(R.drawable.btn_collect);
                    BoApplication.toaskMessage("取消收藏");
                }
            }
        }
    }

    /**
     * Adds busId to userId's collection. Only a reply of exactly "0000" sets isCollect, shows the
     * collected icon and a toast. Any other reply leaves everything as it was, so the next tap
     * tries the add again.
     */
    class CollectMesuem extends AsyncTask<Void,Void,String>{
        private String userId;
        private String busId;
        private String device;
        public CollectMesuem(String userId,String busId,String device){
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
            return MyCenterWenChuangCollectBiz.AddWenChuangCollect(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)){
                if ("0000".equals(s)){
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);
                    Toast.makeText(wenchuangDetailActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Asks whether the item is already collected. Only the exact reply "TRUE" sets isCollect and
     * the collected icon. Any other reply leaves both as they were, which for a fresh screen means
     * not collected.
     */
    class getIsCollected extends AsyncTask<Void,Void,String>{
        private String userId;
        private String busId;
        private String device;
        public getIsCollected(String userId,String busId,String device){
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
            return MyCenterWenChuangCollectBiz.checkWenChuangCollectExist(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s)){
                if ("TRUE".equals(s)){
                    isCollect = true;
                    iv_collect.setImageResource(R.drawable.btn_collected);
                }
            }
        }
    }

    /**
     * 获取文创产品详情
     */
    private class GetWenchuangDetail extends AsyncTask<Void,Void,List<GetWenChuangListmodel>>{
        private String id;
        public GetWenchuangDetail(String id){
            this.id = id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog created in init, which is why the task is only started from init
            // onward.
            cd.show();
        }

        @Override
        protected List<GetWenChuangListmodel> doInBackground(Void... params) {
            // Runs off the main thread. A null or empty reply is handled in onPostExecute.
            return WenchuangDetailBiz.guessulikewenchuangdetail(id);
        }

        @Override
        protected void onPostExecute(List<GetWenChuangListmodel> result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so the dialog also closes when loading
            // fails.
            cd.dismiss();
            if (result != null && result.size() > 0){
                // Replaced only on a non-empty result. On failure list keeps its previous
                // contents, and the dependent handlers keep returning early.
                list = result;
                List<AttachModel> attachModels = result.get(0).getAttachModels();
                //赋值
                if (attachModels != null && attachModels.size()>0){
                    List<String> li = new ArrayList<String>();
                    // Keeps only attachments whose type is exactly "PIC", in order. For types PIC,
                    // VIDEO, PIC the array gets two URLs and imgnum shows 2. If attachments exist
                    // but none is PIC, imgPath becomes an empty array and imgnum shows 0.
                    for( int i = 0; i < attachModels.size(); i++){
                        if ("PIC".equals(attachModels.get(i).getType())) {     //展示图片
                            li.add(attachModels.get(i).getUrl());
                        }
                    }
                    imgPath = li.toArray(new String[li.size()]);
                    imgnum.setText(""+imgPath.length);
                }
                //判断是否已收藏
                new getIsCollected(uid,result.get(0).getId()+"","").execute();
                tv_commentnum.setText(result.get(0).getCommentNum());
                tv_likenum.setText(result.get(0).getPraiseNum());
                tv_collectnum.setText(result.get(0).getCollectNum());
                tv_title.setText(result.get(0).getName());
                tv_content.setText(result.get(0).getDescription());
                // Compares the price as text: only the exact string "0.0" shows 暂无价格. A price of
                // "12.5" shows ￥12.5, while "0" or "0.00" would show ￥0 or ￥0.00.
                if (result.get(0).getPriceStart().equals("0.0")){
                    btn_price.setText("暂无价格");
                }else{
                    btn_price.setText("￥"+result.get(0).getPriceStart());
                }
                Log.e("文创产品详情图",""+result.get(0).getCover());
                final String url = result.get(0).getCover();

                // Loads the cover only for a non-empty URL, with the zhanwei drawable shown while
                // it loads and on error. Without a URL, iv_bg keeps its layout image.
                if (url != null && !"".equals(url)){
                    Picasso.with(wenchuangDetailActivity.this).load(url)
                            .error(R.drawable.zhanwei)
                            .placeholder(R.drawable.zhanwei).into(iv_bg);
                }
                // Set only after a successful load and capturing url, so iv_bg has no listener
                // from this class until then. With no URL, a tap shows 暂无图片 instead of opening the
                // viewer.
                iv_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (url != null && !"".equals(url)){
                            String[] bgs = {url};
                            Intent intent = new Intent(wenchuangDetailActivity.this, ImageDetailsActivity.class);
                            intent.putExtra("listUrl", bgs);
                            startActivity(intent);
                        }else{
                            Toast.makeText(wenchuangDetailActivity.this,"暂无图片",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }else{
                Log.e("文创详情","空！");
            }
        }
    }
    //判断是否点赞
    private class CheckisLike extends AsyncTask<Void,Void,String>{
        String busId;      //文创ID
        String viewerId;      //用户ID
        public CheckisLike(String busId,String viewerId){
            this.busId = busId;
            this.viewerId = viewerId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Void... params) {
            return checkpraiseexistbywenchuangBIZ.checkpraiseexistbywenchuang(busId,viewerId);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !s.equals("")){
                Log.e("判断是否点赞",""+s);
                if (s.equals("FALSE")){
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike = false;
                }else if(s.equals("TRUE")){
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            }else{
                Log.e("判断是否点赞(空)",""+s);
            }
        }
    }

    //取消点赞
    private class DONotLike extends AsyncTask<Void,Void,String>{
        String busId;      //文创ID
        String viewerId;      //用户ID
        public DONotLike(String busId,String viewerId){
            this.busId = busId;
            this.viewerId = viewerId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike CheckisLike, the like and unlike tasks show the shared dialog while the
            // request runs and dismiss it in onPostExecute.
            cd.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            return wenchuangpraisedeleteBIZ.wenchuangpraisedelete(busId,viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            cd.dismiss();
            if (s != null && !s.equals("")){
                Log.e("文创点赞取消",""+s);
                islike = false;
                iv_like.setImageResource(R.drawable.btn_like);
                BoApplication.toaskMessage("取消点赞");
            }else{
                islike = true;
                Log.e("文创点赞取消","null");
            }
        }
    }

    //点赞
    private class Dolike extends AsyncTask<Void,Void,String>{
        String busId;      //文创ID
        String viewerId;      //用户ID
        public Dolike(String busId,String viewerId){
            this.busId = busId;
            this.viewerId = viewerId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cd.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            return wenchuangpraiseaddBIZ.wenchuangpraiseaddDAO(busId,viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            cd.dismiss();
            if (s != null && !s.equals("")){
                Log.e("文创点赞",""+s);
                iv_like.setImageResource(R.drawable.btn_liked);
                islike = true;
                BoApplication.toaskMessage("已点赞");
            }else{
                islike = false;
                Log.e("文创点赞","null");
            }
        }
    }

}
