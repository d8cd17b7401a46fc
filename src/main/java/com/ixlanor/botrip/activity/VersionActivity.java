/*
 * Shows the installed app's version code and the newest version's title and notes fetched from the
 * server. onCreate builds the views first, including the progress dialog, and only then starts the
 * GetVersion task, whose onPreExecute shows that dialog. The task fetches off the main thread, and
 * its onPostExecute, back on the main thread, dismisses the dialog and fills the two text views
 * from the first record.
 */
package com.ixlanor.botrip.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.QueryByVersionBIZ;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.baidu.SystemUtil;
import com.ixlanor.botrip.model.Config.VersionModel;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.List;

/**
 * 版本信息：本机版本号和服务器上的最新版本说明
 */
public class VersionActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private TextView tv_version_local;
    private TextView tv_version_title;
    private TextView tv_version_content;
    //声明ProgressDialog对象
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        initView();
        initData();
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.version_titlebar);
        tv_version_local = (TextView) findViewById(R.id.tv_version_local);
        tv_version_title = (TextView) findViewById(R.id.tv_version_title);
        tv_version_content = (TextView) findViewById(R.id.tv_version_content);
        progressDialog = CustomProgressDialog.createDialog(this);
        // Touches outside the dialog do not dismiss it, so it stays up until onPostExecute
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        mTittleBar.setTextAndImg(R.drawable.btn_back, "版本信息", "");
        mTittleBar.setBgcolor(Color.parseColor("#1295ED"));
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the package lookup fails, the exception is only printed and the local version label
        // keeps its layout text.
        try {
            tv_version_local.setText("当前版本号：" + SystemUtil.getAppVersionCode(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        new GetVersion().execute();
    }

    private class GetVersion extends AsyncTask<Void, Void, List<VersionModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<VersionModel> doInBackground(Void... params) {
            // Runs on a worker thread; whatever it returns, including null, is handed to
            // onPostExecute.
            return QueryByVersionBIZ.getversion();
        }

        @Override
        protected void onPostExecute(List<VersionModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the first record is shown; with a null or empty result the title is left as
            // laid out and the notes show a placeholder.
            if (result != null && result.size() > 0) {
                tv_version_title.setText("最新版本：" + result.get(0).getTitle());
                tv_version_content.setText(result.get(0).getContent());
            } else {
                tv_version_content.setText("暂无版本信息");
            }
        }
    }
}
