/*
 * Shows the user agreement fetched from the server. initView creates the views and the progress
 * dialog, and then the GetProtocol task shows the dialog and fetches the agreement on a worker
 * thread. Back on the main thread, the task dismisses the dialog and puts the first record's title
 * and body into the two text views.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.querybyprotocolBIZ;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Config.VersionModel;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.List;

/**
 * 用户协议
 */
public class XieyiActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private TextView tv_xieyi_title;
    private TextView tv_xieyi_content;
    //声明ProgressDialog对象
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        initView();
        initData();
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.xieyi_titlebar);
        tv_xieyi_title = (TextView) findViewById(R.id.tv_xieyi_title);
        tv_xieyi_content = (TextView) findViewById(R.id.tv_xieyi_content);
        progressDialog = CustomProgressDialog.createDialog(this);
        // Outside touches cannot dismiss the dialog; only onPostExecute closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        mTittleBar.setTextAndImg(R.drawable.btn_back, "用户协议", "");
        mTittleBar.setBgcolor(Color.parseColor("#1295ED"));
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        new GetProtocol().execute();
    }

    private class GetProtocol extends AsyncTask<Void, Void, List<VersionModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<VersionModel> doInBackground(Void... params) {
            // The agreement arrives in VersionModel records, read through their title and content
            // fields.
            return querybyprotocolBIZ.querybyprotocol();
        }

        @Override
        protected void onPostExecute(List<VersionModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the first record is used; a null or empty result leaves the title as laid out
            // and puts a placeholder in the body.
            if (result != null && result.size() > 0) {
                tv_xieyi_title.setText(result.get(0).getTitle());
                tv_xieyi_content.setText(result.get(0).getContent());
            } else {
                tv_xieyi_content.setText("暂无用户协议");
            }
        }
    }
}
