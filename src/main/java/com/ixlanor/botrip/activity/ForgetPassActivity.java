/*
 * Resets a forgotten password with the phone number and an SMS code. Tapping the code button makes
 * a random four-digit code, remembers it with the phone number, and sends both through SendMsg to
 * the server's send endpoint. The confirm button checks the inputs against the remembered code and
 * phone and compares the two passwords. FindPsd then submits the new password and reacts to the
 * returned code.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.FindPsdBIZ;
import com.ixlanor.botrip.biz.PhoneMsgBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.CheckPhone;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.MyCodeButton;

import java.util.HashMap;
import java.util.Random;

/**
 * 找回密码：手机号 + 短信验证码，设置新密码
 */
public class ForgetPassActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_password1;
    private EditText et_password2;
    private MyCodeButton btn_getcode;
    private Button btn_ok;
    private CustomProgressDialog progressDialog;
    /**
     * Request fields for SendMsg, refilled on each code tap and read on the background thread.
     */
    private HashMap<String, String> stringHashMap = new HashMap<String, String>();
    /**
     * Passed to SendMsg as its single parameter.
     */
    private String urlstr = API.getServer() + "/send";
    // 已发送的验证码和接收它的手机号
    private String code = "";
    /**
     * Both are set on the tap, before the send result is known, so a failed send still replaces
     * the earlier code.
     */
    private String codePhone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        initView();
        // The code button gets this call here and its onDestroy call in this screen's onDestroy.
        btn_getcode.onCreate(savedInstanceState);
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.forgetpass_titlebar);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password1 = (EditText) findViewById(R.id.et_password1);
        et_password2 = (EditText) findViewById(R.id.et_password2);
        btn_getcode = (MyCodeButton) findViewById(R.id.btn_getcode);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        mTittleBar.setTextAndImg(R.drawable.btn_back, "找回密码", "");
        mTittleBar.setBgcolor(Color.parseColor("#1295ED"));
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });

        // 手机号格式正确才能获取验证码
        btn_getcode.setTextAfter("s后重新获取").setTextBefore("获取验证码")
                .setLenght(60 * 1000);
        // Starts disabled. The watcher re-checks the number on every edit, so changing it to an
        // invalid number disables the button again.
        btn_getcode.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_getcode.setEnabled(CheckPhone.isMobileNO(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(9000) gives 0 to 8999, so the code always has four digits from 1000 to
                // 9999; a draw of 0 gives 1000 and 8999 gives 9999.
                code = String.valueOf(1000 + new Random().nextInt(9000));
                // Stored trimmed, matching how the confirm check reads the field. Editing the
                // number after sending makes the phone check fail.
                codePhone = et_phone.getText().toString().trim();
                stringHashMap.put("username", "YOUR_SMS_USERNAME");
                stringHashMap.put("password", "YOUR_SMS_PASSWORD");
                stringHashMap.put("mobile", codePhone);
                stringHashMap.put("content", "您正在找回登录密码，验证码为" + code);
                stringHashMap.put("xh", "");
                // The field values above are put in place before the task starts, so its
                // background read sees this tap's number and content.
                new SendMsg().execute(urlstr);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String inputCode = et_code.getText().toString().trim();
                String psd1 = et_password1.getText().toString().trim();
                String psd2 = et_password2.getText().toString().trim();
                Crouton.cancelAllCroutons();
                // Inputs are trimmed and checked in order: empty fields, code, password match,
                // then length. For example, the correct code with "abc12" typed twice fails only
                // the length rule, since 5 is below 6.
                if (phone.equals("") || inputCode.equals("") || psd1.equals("") || psd2.equals("")) {
                    Crouton.makeText(ForgetPassActivity.this, "不能为空，请重新输入", Style.ALERT).show();
                } else if (code.equals("") || !code.equals(inputCode) || !codePhone.equals(phone)) {
                    Crouton.makeText(ForgetPassActivity.this, "验证码错误，请重新输入", Style.ALERT).show();
                } else if (!psd1.equals(psd2)) {
                    Crouton.makeText(ForgetPassActivity.this, "两次密码需要相同，请重新输入", Style.ALERT).show();
                } else if (psd1.length() < 6) {
                    Crouton.makeText(ForgetPassActivity.this, "密码不能小于6位数，请重新输入", Style.ALERT).show();
                } else {
                    new FindPsd(phone, psd1).execute();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The code button is released before the activity itself is torn down.
        btn_getcode.onDestroy();
        super.onDestroy();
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
            // An empty result is reported as a send failure; any other result shows the sent
            // notice.
            if ("".equals(s)) {
                Crouton.makeText(ForgetPassActivity.this, "验证码发送失败，请检查网络连接", Style.ALERT).show();
            } else {
                Crouton.makeText(ForgetPassActivity.this, "验证码已发送", Style.INFO).show();
            }
        }
    }

    //重置密码
    private class FindPsd extends AsyncTask<Void, Void, String> {
        private String phone;
        private String psd;

        public FindPsd(String phone, String psd) {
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
            return FindPsdBIZ.findpsd(phone, psd);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            Crouton.cancelAllCroutons();
            // 0000 reports success and closes the screen, 0004 shows the unregistered-number
            // message, and any other result shows a generic failure.
            if ("0000".equals(s)) {
                BoApplication.toaskMessage("密码重置成功，请登录");
                finish();
            } else if ("0004".equals(s)) {
                Crouton.makeText(ForgetPassActivity.this, "该手机号还未注册", Style.ALERT).show();
            } else {
                Crouton.makeText(ForgetPassActivity.this, "密码重置失败，请重试", Style.ALERT).show();
            }
        }
    }
}
