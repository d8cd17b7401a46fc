/*
 * Shows the about screen with a blue title bar whose left button closes it, and two rows that open
 * VersionActivity and XieyiActivity.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 关于博天下界面
 */
public class AboutBTX extends BaseActivity {
	private MTittleBar tittlebar;
	private RelativeLayout rl_version,rl_xieyi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_aboutbtx);
		tittlebar = (MTittleBar) findViewById(R.id.about_titlebar);
		tittlebar.setTextAndImg(R.drawable.btn_back, "关于博天下", "");
		tittlebar.setBgcolor(Color.parseColor("#1295ED"));
		tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rl_version = (RelativeLayout)findViewById(R.id.rl_version);
		rl_xieyi = (RelativeLayout)findViewById(R.id.rl_xieyi);
		rl_version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts a new screen on top of this one, which stays on the back stack,
				// so pressing back returns here.
				Intent intent = new Intent(AboutBTX.this,VersionActivity.class);
				startActivity(intent);
			}
		});
		rl_xieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutBTX.this,XieyiActivity.class);
				startActivity(intent);
			}
		});
	}
}
