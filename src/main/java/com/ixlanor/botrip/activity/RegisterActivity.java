/*
 * Lets the user enter a phone number and request an SMS verification code. A TextWatcher enables
 * the code button only for input that CheckPhone.isMobileNO accepts and that is at most 11
 * characters long. Clicking fills the shared map with sender fields, the number and a message
 * holding a random four-digit code. sendMsg then posts the map to the server's "/send" path
 * through PhoneMsgBiz while a progress dialog shows. The reply is only logged.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.PhoneMsgBiz;
import com.ixlanor.botrip.common.COMMON.CheckPhone;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.MyCodeButton;

import java.util.HashMap;
import java.util.Random;

/**
 * 注册界面
 * 
 */
public class RegisterActivity extends BaseActivity {
	// 手机号
	private EditText phoneNum;
	// 验证码
	private EditText captchaCode;
	// 获得验证码
	private MyCodeButton btn_getCode;
	private TextView agreement2;
	private MTittleBar mTittleBar;
	private CustomProgressDialog customProgressDialog;
	/**
	 * Filled by the click handler and read by sendMsg.doInBackground; it is reused across clicks,
	 * so each click overwrites the same keys.
	 */
	private HashMap<String, String > stringHashMap;
	private String urlstr=API.getServer() + "/send";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registerpage);
		initView();
		// Called after initView because btn_getCode is assigned there; it is paired with
		// onDestroy, which forwards teardown to the same button.
		btn_getCode.onCreate(savedInstanceState);
	}

	private void initView() {
		phoneNum = (EditText) findViewById(R.id.id_phoneNum);
		captchaCode = (EditText) findViewById(R.id.id_captcha);
		btn_getCode = (MyCodeButton) findViewById(R.id.id_getCodeBtn);
		agreement2 = (TextView) findViewById(R.id.id_getCodeBtn);
		mTittleBar = (MTittleBar) findViewById(R.id.loginTittleBar);
		phoneNum.addTextChangedListener(new EditChangedListener());
		stringHashMap=new HashMap<String, String>();
		// 如果没有输入手机号不能获取短信验证码
		if (phoneNum.getText().toString().trim().equals("")) {
			btn_getCode.setEnabled(false);
		} else {
			btn_getCode.setEnabled(true);
		}
		customProgressDialog = CustomProgressDialog.createDialog(new sendMsg(),
				this);
		customProgressDialog.setCanceledOnTouchOutside(false);
		// The countdown length is 60 * 1000 = 60000 ms, with label texts for before and after the
		// countdown.
		btn_getCode.setTextAfter("s后重新获取").setTextBefore("获取验证码")
				.setLenght(60 * 1000);
		mTittleBar.setTextAndImg(1, "返回", "注册", "");
		mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
			@Override
			public void onClick(View ibtn) {
				finish();
			}
		});
		btn_getCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stringHashMap.put("username", "YOUR_SMS_USERNAME");
				stringHashMap.put("password", "YOUR_SMS_PASSWORD");
				stringHashMap.put("mobile", phoneNum.getText().toString().trim());
				// nextInt(9000) gives 0..8999 and adding 1000 gives 1000..9999, so the code always
				// has four digits; 0 becomes 1000 and 8999 becomes 9999.
				stringHashMap.put("content","尊敬的用户欢迎您注册博天下，验证码为" + (1000 + new Random().nextInt(9000)));
				stringHashMap.put("xh", "");
				// urlstr arrives in doInBackground as params[0].
				new sendMsg().execute(urlstr);
			}
		});
	}
	@Override
	protected void onDestroy() {
		btn_getCode.onDestroy();
		super.onDestroy();
	}

	class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置
		private final int charMaxNum = 11;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			boolean ismobile = CheckPhone.isMobileNO(s.toString());
			// Enabled only for a length from 1 to 11 that isMobileNO accepts. The
			// non-short-circuit & gives the same result here since both sides are plain booleans.
			// Twelve characters, or empty input, disables the button.
			if (s.length() < 12 & ismobile == true && s.length() > 0) {
				btn_getCode.setEnabled(true);
			} else if (s.length() == 0) {
				btn_getCode.setEnabled(false);
			} else {
				btn_getCode.setEnabled(false);
			}	
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	//发送短信
	private class sendMsg extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before the background request and dismissed in onPostExecute.
			customProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return PhoneMsgBiz.getMsgSendResult(params[0], stringHashMap);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			customProgressDialog.dismiss();
			// The server reply is only written to the log; the user gets no message about success
			// or failure.
			L.e(RegisterActivity.this.getClass(), ""+s.toString());
		}
	}
}
