/*
 * Second step of sign-up, with the phone number and password arriving as extras. A tap on the code
 * button generates a four-digit code and sends it by SMS through PhoneMsgBiz. The title bar's
 * right button compares the typed code with the last generated one, then registers through
 * PhoneRegBiz. The generated code lives only in the field code, so the check happens on the device
 * and each new tap replaces the previous code. Both network calls run as AsyncTasks that share one
 * progress dialog.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.PhoneMsgBiz;
import com.ixlanor.botrip.biz.PhoneRegBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.MyCodeButton;

import java.util.HashMap;
import java.util.Random;

/**
 * 注册的短信验证步骤（Register2Activity 之后）：extras "phone"、"psd"（MD5）。
 * 沿用 RegisterActivity 的界面（手机号、验证码、获取验证码按钮），手机号取自 extras，
 * 验证码正确后点标题栏右侧"注册"通过 PhoneRegBiz 注册，成功后回到登录页登录。
 */
public class RegisterSMSActivity extends RegisterActivity {

    private EditText phoneNum;
    private EditText captchaCode;
    private MyCodeButton btn_getCode;
    private MTittleBar mTittleBar;
    private CustomProgressDialog progressDialog;
    /**
     * Holds the request parameters for the SMS service. Each tap of the code button fills it and
     * SendMsg reads it in the background; a later tap overwrites the same keys.
     */
    private HashMap<String, String> stringHashMap = new HashMap<String, String>();
    private String urlstr = API.getServer() + "/send";
    private String phone = "";
    private String psd = "";
    // 已发送的验证码
    private String code = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        psd = bundle.getString("psd");
        // There is no setContentView here, so the ids looked up in initView must exist in the
        // layout that super.onCreate sets up.
        initView();
    }

    private void initView() {
        phoneNum = (EditText) findViewById(R.id.id_phoneNum);
        captchaCode = (EditText) findViewById(R.id.id_captcha);
        btn_getCode = (MyCodeButton) findViewById(R.id.id_getCodeBtn);
        mTittleBar = (MTittleBar) findViewById(R.id.loginTittleBar);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        // 手机号在上一步已填写并校验，这里不能再改
        phoneNum.setText(phone);
        phoneNum.setEnabled(false);
        mTittleBar.setTextAndImg(R.drawable.btn_back, "短信验证", "注册");
        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(9000) gives 0 to 8999, so the code is always four digits, 1000 to 9999.
                // It is set before sending, so a failed send still replaces the earlier code.
                code = String.valueOf(1000 + new Random().nextInt(9000));
                stringHashMap.put("username", "YOUR_SMS_USERNAME");
                stringHashMap.put("password", "YOUR_SMS_PASSWORD");
                stringHashMap.put("mobile", phone);
                stringHashMap.put("content", "尊敬的用户欢迎您注册，验证码为" + code);
                stringHashMap.put("xh", "");
                new SendMsg().execute(urlstr);
            }
        });
        mTittleBar.setRightbtnListen(new MTittleBar.OnRightBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                Crouton.cancelAllCroutons();
                // An empty code means no code has been requested yet, so registration is refused
                // even when the input box is empty too.
                if (code.equals("") || !code.equals(captchaCode.getText().toString().trim())) {
                    Crouton.makeText(RegisterSMSActivity.this, "验证码错误，请重新输入", Style.ALERT).show();
                } else {
                    new Reg(phone, psd).execute();
                }
            }
        });
    }

    //发送短信验证码
    private class SendMsg extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return PhoneMsgBiz.getMsgSendResult(params[0], stringHashMap);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            Crouton.cancelAllCroutons();
            // An empty reply is taken as a failed send, and any other reply counts as sent.
            if ("".equals(s)) {
                Crouton.makeText(RegisterSMSActivity.this, "验证码发送失败，请检查网络连接", Style.ALERT).show();
            } else {
                Crouton.makeText(RegisterSMSActivity.this, "验证码已发送", Style.INFO).show();
            }
        }
    }

    //注册
    private class Reg extends AsyncTask<Void, Void, String> {
        /**
         * These are copies taken when the task is built, and they shadow the activity's fields of
         * the same names.
         */
        private String phone;
        private String psd;

        public Reg(String phone, String psd) {
            this.phone = phone;
            this.psd = psd;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return PhoneRegBiz.reg(phone, psd);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            Log.e("注册异步返回的数据：", s + "");
            Crouton.cancelAllCroutons();
            // Result codes: 0000 means registered, 0002 a verification error, 0003 a number
            // already registered, and anything else a general failure.
            if (s.equals("0000")) {
                // 回到登录页，用新账号登录
                BoApplication.toaskMessage("注册成功，请登录");
                finish();
            } else if (s.equals("0002")) {
                Crouton.makeText(RegisterSMSActivity.this, "验证错误，请重新输入", Style.ALERT).show();
            } else if (s.equals("0003")) {
                Crouton.makeText(RegisterSMSActivity.this, "该手机已经注册过了，请登陆", Style.ALERT).show();
            } else {
                Crouton.makeText(RegisterSMSActivity.this, "注册失败，请重试", Style.ALERT).show();
            }
        }
    }
}
