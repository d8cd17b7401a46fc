/*
 * Shows the visiting notes for the organization code passed in the "orgCode" extra. When that code
 * is non-empty, GetCanguanxuzhi shows a progress dialog, fetches the text through
 * GetCanGuanXuZhiBiz in the background, and puts it into tv_xuzhi.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.GetCanGuanXuZhiBiz;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;

/**
 * 参观须知界面
 */
public class CanGuanXuZhiActivity extends BaseActivity {
    private String orgCode  = "";
    private ImageButton back;
    private TextView tv_xuzhi;
    private CustomProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canguanxuzhi);
        orgCode = getIntent().getStringExtra("orgCode");
        // initView must run first: execute() calls onPreExecute immediately, and onPreExecute
        // shows the pd dialog that initView creates.
        initView();
        initData();
    }

    private void initView() {
        pd = CustomProgressDialog.createDialog(this);
        pd.setCanceledOnTouchOutside(false);

        tv_xuzhi = (TextView) findViewById(R.id.tv_xuzhi);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // With no orgCode, no request is made and the text view keeps whatever the layout defines.
        if(orgCode != null && !"".equals(orgCode)){
            new GetCanguanxuzhi(orgCode).execute();
        }
    }

    private class GetCanguanxuzhi extends AsyncTask<Void,Void,String>{
        private String orgCode;

        public GetCanguanxuzhi(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return GetCanGuanXuZhiBiz.getCanguanxuzhi(orgCode);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // An empty result leaves the text view unchanged.
            if (!result.equals("")){
                tv_xuzhi.setText(result);
            }
        }
    }
}
