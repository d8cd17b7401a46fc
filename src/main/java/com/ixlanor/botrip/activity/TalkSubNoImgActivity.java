/*
 * Lets a logged-in user post a text-only comment on one item. The extras give the item id, city
 * and item type, and the user id comes from the app cache. The title bar's right button checks the
 * input before SubComment sends it. SubComment picks the PostCangpinCommBiz call by type in the
 * background, then closes the screen on a "0000" reply or shows a failure toast. A character
 * counter follows every edit.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.PostCangpinCommBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 发表评论（无图片）：藏品、资讯、文创、活动
 */
public class TalkSubNoImgActivity extends BaseActivity {
    private MTittleBar tittlebar;
    private EditText et_comment;
    private TextView textsum;
    private CustomProgressDialog progressDialog;
    /**
     * Used only in the counter text: after 37 typed characters the counter reads 37/200.
     */
    private int MAXTEXT = 200;
    /**
     * The commented item's id. The callers send it under "hallId" (the list screen takes "Id").
     */
    private String hallId = "";
    private String addr = "";
    /**
     * One of "cangpin", "news", "wenchuang" or "active"; it picks the PostCangpinCommBiz call.
     */
    private String type = "";
    private String uid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talksubnoimg);
        Bundle bundle = getIntent().getExtras();
        // The two-argument getString returns "" when the key is missing, so a missing extra gives
        // an empty string rather than no value.
        hallId = bundle.getString("hallId", "");
        addr = bundle.getString("addr", "");
        type = bundle.getString("type", "");
        // NewsDetailsActivity sends the cached city as it is, which may be null.
        if (addr == null || "".equals(addr)) {
            addr = "未知城市";
        }
        // The callers open this screen only for a logged-in user.
        uid = BoApplication.cache.getAsString("userid");
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
        textsum = (TextView) findViewById(R.id.textsum);
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so its length counts every character, spaces and
                // line breaks included.
                textsum.setText(s.length() + "/" + MAXTEXT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tittlebar = (MTittleBar) findViewById(R.id.talksub_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "评论", "发布");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        tittlebar.setRightbtnListen(new MTittleBar.OnRightBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                // An empty id means the caller sent none, so nothing is posted.
                if (hallId == null || "".equals(hallId)) {
                    Toast.makeText(TalkSubNoImgActivity.this, "信息获取失败！", Toast.LENGTH_SHORT).show();
                } else if (et_comment.getText().toString().trim().equals("")) {
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(TalkSubNoImgActivity.this, "说说你的想法哦~", Style.INFO).show();
                } else {
                    // The values are copied into the task when it is built, so edits after the tap
                    // do not change what is sent.
                    new SubComment(hallId, uid, et_comment.getText().toString(), addr, type).execute();
                }
            }
        });
    }

    /**
     * 发布评论
     */
    private class SubComment extends AsyncTask<Void, Void, String> {
        private String busId;
        private String userId;
        private String content;
        private String addr;
        private String type;

        public SubComment(String busId, String userId, String content, String addr, String type) {
            this.busId = busId;
            this.userId = userId;
            this.content = content;
            this.addr = addr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Same calls as TalkListNoImagsActivity; an unknown type sends nothing.
            String res = "";
            if ("cangpin".equals(type)) {
                // subComm takes a fixed last argument of 0, and the other three types use calls
                // without it.
                res = PostCangpinCommBiz.subComm(busId, userId, content, addr, 0);
            } else if ("wenchuang".equals(type)) {
                res = PostCangpinCommBiz.subWenchuangComm(busId, userId, content, addr);
            } else if ("active".equals(type)) {
                res = PostCangpinCommBiz.subActiveComm(busId, userId, content, addr);
            } else if ("news".equals(type)) {
                res = PostCangpinCommBiz.subNewsComm(busId, userId, content, addr);
            }
            // An unknown type leaves res empty, which onPostExecute reports as 提交失败.
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            Log.e("评论提交结果", "" + s);
            // Only an exact "0000" counts as success, and the constant-first equals also copes
            // with a null reply.
            if ("0000".equals(s)) {
                Toast.makeText(TalkSubNoImgActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(TalkSubNoImgActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
