/*
 * Lets a user post a comment on a museum hall, attach up to three images and, when inside the
 * hall, give a star rating. onCreate reads hallId, addr and ismainhall from the intent, and
 * initView starts CheckRating, which sets isRating and fills and locks the RatingBar when the
 * server already holds a score for this user and hall. The title bar's right button checks the
 * inputs and then runs Getinfos, which uploads the text, address and the paths in mSelectPath. On
 * a "0000" reply, Getinfos either chains Rating to post the bar's star value or reports the result
 * itself. mSelectPath is filled by onActivityResult and read by Getinfos on its background thread.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.MesuemRatingCheckBiz;
import com.ixlanor.botrip.biz.MuseumRatingBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.AndroidUpLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.grobas.view.PolygonImageView;

public class MuseumTalkActivity extends BaseActivity {

    private MTittleBar tittlebar;
    private EditText et_museum;
    /**
     * Filled from BoApplication.cache in initView; it is sent as the user id by all three tasks.
     */
    private String id = ""; // 用户id
    private String hallId;
    private String addr;
    private String ismainhall;
    private RatingBar rb;
    private LinearLayout my_rating;
    /**
     * Written only by CheckRating.onPostExecute; when true, Getinfos.onPostExecute does not start
     * Rating.
     */
    private boolean isRating = false; //是否评价过 [已评价后，此评分无效]
    private String myRating = "";

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int REQUEST_IMAGE = 2;
    private ImageButton ib_img;
    private LinearLayout imgs;
    /**
     * Replaced as a whole on each picker result; Getinfos uploads whatever it holds when its
     * background work runs.
     */
    private ArrayList<String> mSelectPath;

    private CustomProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_museumtalk);

        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to empty strings; an empty hallId or addr later makes the publish
        // button show an error toast, and an empty ismainhall keeps the rating row visible.
        hallId = bundle.getString("hallId", "");
        addr = bundle.getString("addr", "");
        ismainhall = bundle.getString("ismainhall", "");



        initView();
    }

    private void initView() {

        // Read before CheckRating is built, because the task copies the id in its constructor.
        id = BoApplication.cache.getAsString("userid");

        et_museum = (EditText) findViewById(R.id.et_museum);

        Log.e("（博物馆评论页面）用户id是", "" + id);

        rb = (RatingBar) findViewById(R.id.rb);
        tittlebar = (MTittleBar) findViewById(R.id.museumtalk_titlebar);
        imgs = (LinearLayout) findViewById(R.id.imgs);
        ib_img = (ImageButton) findViewById(R.id.ib_img);
        my_rating = (LinearLayout) findViewById(R.id.my_rating);


        initClickListener();

        mSelectPath = new ArrayList<String>();
        // A single dialog is shared by every Getinfos run, shown in onPreExecute and dismissed in
        // onPostExecute; touches outside it do not close it during an upload.
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        //检查该用户是否已评价当前景区
        CheckRating checkRating = new CheckRating(id, hallId);

        // Runs asynchronously, so until its reply arrives isRating stays false and the bar stays
        // editable.
        checkRating.execute();

        tittlebar.setTextAndImg(R.drawable.btn_back, "点评", "发布");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setRightbtnListen(new MTittleBar.OnRightBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                // 点击时先检验是否填写评论
                if (hallId != null && !"".equals(hallId)) {
                    if (addr != null && !"".equals(addr)) {
                        if (et_museum.getText().toString().trim().equals("")) {
                            // Clears earlier croutons so repeated taps on an empty form do not
                            // queue several messages.
                            Crouton.cancelAllCroutons();
                            Crouton.makeText(MuseumTalkActivity.this, "说说你的想法哦~", Style.INFO).show();
                        } else {
                            // Every comment upload passes the fixed value 3.2f as its rating; the
                            // bar's own value is sent separately by Rating.
                            Getinfos getinfos = new Getinfos(hallId, id, et_museum.getText().toString(), addr, 3.2f);
                            getinfos.execute();
                        }
                    } else {
                        Toast.makeText(MuseumTalkActivity.this, "地址获取失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MuseumTalkActivity.this, "信息获取失败！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //未在场馆内，隐藏评分条
        if (ismainhall != null && !"".equals(ismainhall)) {
            if (!"YES".equals(ismainhall)) {
                my_rating.setVisibility(View.GONE);
            }
        }

        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });

    }

    /**
     * 初始化点击事件
     */
    private void initClickListener() {


        ib_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker options: a camera tile is shown, at most 3 images can be chosen, and the
                // mode is 1.
                boolean showCamera = true;
                int maxNum = 3;
                int selectedMode = 1;

                Intent intent = new Intent(MuseumTalkActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", showCamera);
                intent.putExtra("max_select_count", maxNum);
                intent.putExtra("select_count_mode", selectedMode);
                // The current selection goes back as default_list, so reopening the picker starts
                // from the images already chosen.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 清空之前的图片
            mSelectPath.clear();
            imgs.removeAllViews();
            //得到新的图片
            mSelectPath.addAll(data.getStringArrayListExtra("select_result"));

            // Each path is decoded with the 1200 argument and shown as a 100x100 thumbnail; the
            // layout params are in pixels.
            for (String list : mSelectPath) {
                PolygonImageView imageView = new PolygonImageView(MuseumTalkActivity.this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                Bitmap bm = AnalyzeAttachUrl.decodeSampledBitmapFromResource(list, 1200);
                imageView.setImageBitmap(bm);
                imgs.addView(imageView);
            }

        }
    }

    /**
     * 发布评论
     */
    private class Getinfos extends AsyncTask<Void, Void, String> {
        private String hallId;
        private String id;
        private String content;
        private String addr;
        private float rating;

        public Getinfos(String hallId, String id, String content, String addr, float rating) {
            this.hallId = hallId;
            this.id = id;
            this.content = content;
            this.addr = addr;
            this.rating = rating;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // The comment fields go as form parameters and the selected images as files in one
            // request.
            String serverHttpNew = API.getServer() + "/museum/rest/hall/commentAdd.action";
            HashMap<String, String> param = API.commentadd(hallId, id, content, addr, rating);
            String res = "";
            // Any exception leaves res as "", which onPostExecute treats as a failed submit.
            try {
                res = AndroidUpLoadUtil.postFiles(serverHttpNew, mSelectPath, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // 1. 是否完成过评价，如未评价过，则发布评价
            // 2. 如果已评价，则显示评价成功
            if (!isRating && "0000".equals(s) && my_rating.getVisibility() == View.VISIBLE) {
                // The cast drops the fraction, so 3.5 stars is sent as "3".
                int rat = (int) rb.getRating();
                // The user id goes in as viewerId and hallId as busId, with the device fixed to
                // "android".
                Rating rating = new Rating(id, hallId, rat + "", "android");
                rating.execute();
            } else {
                if ("0000".equals(s)){
                    Toast.makeText(MuseumTalkActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else{
                    Toast.makeText(MuseumTalkActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * 博物馆点评分
     */
    class Rating extends AsyncTask<Void, Void, String> {
        private String viewerId;
        private String busId;
        private String star;
        private String device;

        public Rating(String viewerId, String busId, String star, String device) {
            this.viewerId = viewerId;
            this.busId = busId;
            this.star = star;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            return MuseumRatingBiz.postMuseumRating(viewerId, busId, star, device);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty reply shows nothing and keeps the screen open, although the comment
            // was already accepted.
            if (s != null && !"".equals(s)) {
                if ("0000".equals(s)) {
                    Toast.makeText(MuseumTalkActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MuseumTalkActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * 判断用户是否已评价当前景区
     */
    class CheckRating extends AsyncTask<Void, Void, String> {

        private String userId;
        private String activityId;

        public CheckRating(String userId, String activityId) {
            this.userId = userId;
            this.activityId = activityId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            return MesuemRatingCheckBiz.getMyStar(userId, activityId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty reply leaves isRating false and the bar unchanged.
            if (s != null && !"".equals(s)) {
                // "FALSE" means no earlier score. Any other reply is parsed as the stored score,
                // for example "4.0", which is then shown and locked.
                if ("FALSE".equals(s)){
                    isRating = false;
                    rb.setEnabled(true);

                } else{
                    // 已评价过，显示用户的评分并且不允许修改
                    isRating = true;
                    float r = Float.parseFloat(s);

                    rb.setRating(r);
                    rb.setEnabled(false);
                }

            }
        }
    }
}
