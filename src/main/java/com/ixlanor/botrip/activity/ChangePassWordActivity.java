/*
 * Shows a form for changing the signed-in user's password and sends the change off the main
 * thread. onCreate sets the layout, injects the fields, and builds a progress dialog that a touch
 * outside cannot dismiss. It also reads the "userid" extra from the starting intent. The OK button
 * checks that both new-password entries match, then runs a ChangePsd task. That task shows the
 * dialog in onPreExecute, calls ChangePsdBiz.changepsd in doInBackground, and in onPostExecute
 * hides the dialog and maps the returned code to a toast or alert.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.ChangePsdBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity {
    /**
     * These four fields are filled by ButterKnife.inject in onCreate and are null before that
     * call.
     */
    @InjectView(R.id.et_oldpsd) EditText et_oldpsd;
    @InjectView(R.id.et_newpsd1) EditText et_newpsd1;
    @InjectView(R.id.et_newpsd2) EditText et_newpsd2;
    @InjectView(R.id.btn_ok) Button btn_ok;
    private MTittleBar tittlebar;
    private CustomProgressDialog progressDialog;
    /**
     * Overwritten in onCreate with the "userid" extra; the empty default is used only until then.
     */
    private String userid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changepsd);
        ButterKnife.inject(this);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        userid = getIntent().getExtras().getString("userid");

        initView();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only equality of the trimmed texts is checked, so " ab" and "ab " match. The
                // trimmed second entry is the value sent as the new password.
                if (et_newpsd1.getText().toString().trim().equals(et_newpsd2.getText().toString().trim())) {
                    new ChangePsd(userid,et_oldpsd.getText().toString().trim(),et_newpsd2.getText().toString().trim()).execute();
                } else {
                    // Pending alerts are cancelled first, so repeated mismatches show one alert
                    // instead of a queue.
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(ChangePassWordActivity.this, "两次新密码输入不相同，请重新输入！", Style.ALERT).show();
                }
            }
        });
    }

    private void initView() {
        tittlebar = (MTittleBar) findViewById(R.id.changepsd_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "修改密码", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
    }

    /**
     * 修改密码
     * userid 用户ID
     * oldpsd 原密码
     * newpsd 新密码
     */
    private class ChangePsd extends AsyncTask<Void, Void, String> {
        /**
         * The task holds its own copies of the values read at click time, so later edits to the
         * fields do not affect a running request.
         */
        private String userid;
        private String oldpsd;
        private String newpsd;

        public ChangePsd(String userid, String oldpsd, String newpsd) {
            this.userid = userid;
            this.oldpsd = oldpsd;
            this.newpsd = newpsd;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ChangePsdBiz.changepsd(userid, oldpsd, newpsd);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A null or empty reply gets the same generic failure alert as an unknown code. For
            // example, "0000" shows the success toast and closes the screen, "0003" shows the
            // wrong-old-password alert, and "9999" shows the retry alert.
            if (null != s && !s.equals("")) {
                Log.e("修改密码返回的数据=", "" + s);
                if (s.equals("0000")) {
                    BoApplication.toaskMessage("修改密码成功!");
                    finish();
                } else if (s.equals("0003")) {
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(ChangePassWordActivity.this, "原始密码错误，请重新修改", Style.ALERT).show();
                } else {
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(ChangePassWordActivity.this, "修改失败，请重新修改", Style.ALERT).show();
                }
            } else {
                Crouton.cancelAllCroutons();
                Crouton.makeText(ChangePassWordActivity.this, "修改失败，请重新修改", Style.ALERT).show();
            }
        }
    }
}
