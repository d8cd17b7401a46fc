/*
 * Shows one rule image. On creation it finds the image view and builds a progress dialog, then
 * runs a background task that fetches a list of models. When the task ends, it loads the first
 * model's URL into the view with Picasso.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.QueryByIntegralBIZ;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Config.JiFenGuiZeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JiFenGuiZeActivity extends BaseActivity {

    private ImageView img;
    //声明ProgressDialog对象
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        // initView must run before initData, because the task's onPreExecute shows the
        // progressDialog that initView creates.
        initView();
        initData();
        initClick();
    }

    private void initClick() {

    }

    private void initData() {
        new GetPics().execute();
    }

    private void initView() {
        img = (ImageView) findViewById(R.id.img_jifen);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    private class GetPics extends AsyncTask<Void, Void, List<JiFenGuiZeModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<JiFenGuiZeModel> doInBackground(Void... params) {
            // Runs off the main thread, and its result, which may be null or empty, goes to
            // onPostExecute.
            return QueryByIntegralBIZ.querybyintegral();
        }

        @Override
        protected void onPostExecute(List<JiFenGuiZeModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the first entry is read, and it must have type "PIC" and a non-null, non-empty
            // URL before anything loads. Otherwise the view is left as it is, and a non-PIC type
            // is only logged.
            if (result != null && result.size() > 0) {
                if (result.get(0).getType().equals("PIC")) {
                    if (result.get(0).getUrl() != null && !result.get(0).getUrl().equals(""))
                        Picasso.with(JiFenGuiZeActivity.this).load(result.get(0)
                                .getUrl()).fit()
                                .error(R.drawable.zhanwei)
                                .placeholder(R.drawable.zhanwei)
                                .centerInside()
                                .into(img);
                } else {
                    Log.e("积分规则", "ERROR");
                }
            }
        }
    }

}
