/*
 * Stand-in for the ZBar QR-scanner module (com.zbar.lib.CaptureActivity): there is no camera here, so the
 * "scanned" text comes from the intent extra "scan" or else the setting botrip.scan. The text goes to the
 * app's own scan lookup (ScanBiz) and the found collection item opens in DianCangDetailActivity.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.biz.ScanBiz;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.List;

public class CaptureActivity extends Activity {

    private TextView tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_result = new TextView(this);
        tv_result.setGravity(Gravity.CENTER);
        setContentView(tv_result);

        String code = getIntent().getStringExtra("scan");
        if (code == null || "".equals(code)) {
            code = System.getProperty("botrip.scan", "");
        }
        if ("".equals(code)) {
            Toast.makeText(this, "没有扫描到二维码", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tv_result.setText("扫描结果：" + code);
        new ScanTask(code).execute();
    }

    /**
     * 根据扫描到的code查询藏品，找到后打开藏品详情
     */
    class ScanTask extends AsyncTask<Void, Void, List<CangpinModel>> {
        private String code;

        public ScanTask(String code) {
            this.code = code;
        }

        @Override
        protected List<CangpinModel> doInBackground(Void... params) {
            return ScanBiz.getCangPinDao(code);
        }

        @Override
        protected void onPostExecute(List<CangpinModel> cangpinModels) {
            super.onPostExecute(cangpinModels);
            if (cangpinModels != null && cangpinModels.size() > 0) {
                Intent intent = new Intent(CaptureActivity.this, DianCangDetailActivity.class);
                intent.putExtra("cangpin", "" + cangpinModels.get(0).getId());
                startActivity(intent);
            } else {
                Toast.makeText(CaptureActivity.this, "未找到对应的藏品", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }
}
