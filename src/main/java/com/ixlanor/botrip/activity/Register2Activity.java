/*
 * Checks whether a phone number is already registered and, if it is not, validates the form and
 * opens the SMS step. A ticked agreement checkbox enables Next. Next starts CheckPhoneExist, which
 * asks phoneExistBIZ off the UI thread. When the reply is exactly "FALSE" and every field check
 * passes, the password is hashed with lowercase MD5. The phone and hash then go in a Bundle to
 * RegisterSMSActivity, and this screen finishes. Any other reply, including null or empty, shows
 * the "already exists" alert.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.PhoneRegBiz;
import com.ixlanor.botrip.biz.phoneExistBIZ;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 注册2 发送短信
 * 
 */

public class Register2Activity extends BaseActivity {
	private EditText et_phone;
	private EditText et_password1;
	private EditText et_password2;
	private Button btn_next;
	private CheckBox btn_radio;
	private TextView tv_protocol;
	private MTittleBar mTittleBar;
	private String checkString = "";
	private String checkphone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_register);
		// Must run after setContentView, because findViewById only finds views in the layout that
		// has been inflated.
		initView();
	}

	private void initView() {
		mTittleBar = (MTittleBar) findViewById(R.id.register_titlebar);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_radio = (CheckBox) findViewById(R.id.btn_radio);
		tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password1 = (EditText) findViewById(R.id.et_password1);
		et_password2 = (EditText) findViewById(R.id.et_password2);
		mTittleBar.setTextAndImg(R.drawable.btn_back, "注册", "");
		mTittleBar.setBgcolor(Color.parseColor("#1295ED"));
		// Only registers the listener; until the box is first toggled, the Next button keeps
		// whatever state the layout gives it.
		checkRadioStatus();
		mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
			@Override
			public void onClick(View ibtn) {
				finish();
			}
		});
		// The click only starts the existence check. All field validation waits for the server
		// reply, so a taken number is reported even when the other fields are empty.
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 先判断这个手机号有没有被注册过
				new CheckPhoneExist(et_phone.getText().toString())
						.execute();
			}
		});
		// 阅读协议
		tv_protocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Register2Activity.this,
						XieyiActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Checked turns Next red and enables it; unchecked turns it gray and disables it, so the
	 * agreement must be accepted before going on.
	 */
	private void checkRadioStatus() {
		btn_radio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							btn_next.setBackgroundColor(Color.RED);
							btn_next.setEnabled(true);
						} else {
							btn_next.setBackgroundColor(Color.GRAY);
							btn_next.setEnabled(false);
						}
					}
				});
	}

	/**
	 * 注册异步 Async
	 * 
	 */
	private class Reg extends AsyncTask<Void, Void, String> {
		private String phone;
		private String psd;

		public Reg(String phone, String psd) {
			super();
			this.phone = phone;
			this.psd = psd;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return PhoneRegBiz.reg(phone, psd);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (s != null && !s.equals("")) {
				Log.e("注册异步返回的数据：", s + "");
				checkString = s.trim();
				if (checkString.equals("0000")) {
					Intent intent = new Intent(Register2Activity.this,
							RegisterSMSActivity.class);
					Bundle b = new Bundle();
					b.putString("phone", et_phone.getText().toString()
							.trim());
					b.putString("psd", et_password1.getText().toString().trim());
					intent.putExtras(b);
					startActivity(intent);
					finish();
				} else if (checkString.equals("0002")) {
					Crouton.cancelAllCroutons();
					Crouton.makeText(Register2Activity.this, "验证错误，请重新输入",
							Style.ALERT).show();
				} else if (checkString.equals("0003")) {
					Crouton.cancelAllCroutons();
					Crouton.makeText(Register2Activity.this, "该手机已经注册过了，请登陆",
							Style.ALERT).show();
				}
			}
		}
	}

	/**
	 * 检验手机号是否存在 如果不存在，进行下一步 如已存在，提示错误
	 * 
	 */
	private class CheckPhoneExist extends AsyncTask<Void, Void, String> {
		String phone;

		/**
		 * The number is captured untrimmed at click time. The later validation reads the EditTexts
		 * again, so edits made during the request change what is passed on.
		 */
		public CheckPhoneExist(String phone) {
			super();
			this.phone = phone;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a worker thread; the returned string is interpreted on the UI thread in
			// onPostExecute.
			return phoneExistBIZ.phoneexist(phone);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// A null or empty reply gets the same alert as any reply other than "FALSE", so no
			// navigation happens.
			if (s == null || s.equals("")) {
				// Clearing queued croutons first means only the newest alert is shown instead of
				// stacking behind older ones.
				Crouton.cancelAllCroutons();
				Crouton.makeText(Register2Activity.this, "该手机号已存在！",
						Style.ALERT).show();
			} else {
				// Only the exact, case-sensitive, untrimmed string "FALSE" continues.
				if (s.equals("FALSE")) {// 不存在则进入下一步 走短信接口
					Intent intent = new Intent(Register2Activity.this,
							RegisterSMSActivity.class);
					// The Intent and Bundle are built here but only started if these checks all
					// pass, in order. All three fields must be non-empty after trim. Both
					// passwords must match. The trimmed password must be longer than 5, for
					// example "12345" fails and "123456" passes. The raw phone text length must be
					// exactly 11.
					Bundle b = new Bundle();

					// 再判断输入的是不是 有数据
					if (!et_phone.getText().toString().trim().equals("")
							&& !et_password1.getText().toString().trim()
									.equals("")
							&& !et_password2.getText().toString().trim()
									.equals("")) {

						// 判断两次密码是否相同
						if (et_password1
								.getText()
								.toString()
								.trim()
								.equals(et_password2.getText().toString()
										.trim())) {
							// 判断输入的密码长度
							if (et_password1.getText().toString().trim().length() > 5) {
								// 判断输入的手机号是否正确
								if (et_phone.length() > 10
										&& et_phone.length() < 12) {
									// The trimmed password is hashed, so the next screen receives
									// the MD5 hex in lower case and not the plain text.
									String MD5password = UtilityCommon
											.MD5ByLower(et_password1.getText()
													.toString().trim());
									String phone = et_phone.getText()
											.toString().trim();
									// The extras "phone" and "psd" carry the trimmed number and
									// the hash; the "" prefix leaves a non-null string unchanged.
									b.putString("phone", "" + phone);
									b.putString("psd", "" + MD5password);
									intent.putExtras(b);
									startActivity(intent);
									// Finishing removes this screen, so Back from the SMS screen
									// does not return to the form.
									finish();
								} else {
									Crouton.cancelAllCroutons();
									Crouton.makeText(
											Register2Activity.this,
											"手机号输入格式有误，请重新输入", Style.ALERT)
											.show();
								}
							} else {
								Crouton.cancelAllCroutons();
								Crouton.makeText(Register2Activity.this,
										"密码不能小于6位数，请重新输入", Style.ALERT).show();
							}

						} else {
							Crouton.cancelAllCroutons();
							Crouton.makeText(Register2Activity.this,
									"两次密码需要相同，请重新输入", Style.ALERT).show();
						}

					} else {
						Crouton.cancelAllCroutons();
						Crouton.makeText(Register2Activity.this, "不能为空，请重新输入",
								Style.ALERT).show();
					}

				} else {
					Crouton.cancelAllCroutons();
					Crouton.makeText(Register2Activity.this, "该手机号已存在！",
							Style.ALERT).show();
				}
			}
		}
	}
}
