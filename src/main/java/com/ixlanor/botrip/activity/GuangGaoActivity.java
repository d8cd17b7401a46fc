/*
 * Shows the splash ad picture whose address comes in the "ad" extra, then opens MainActivity and
 * closes itself. The delayed task and both click listeners all go through goMain, which clears the
 * pending task and returns early once the screen is finishing, so a tap followed by the timer
 * opens MainActivity only once.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.squareup.picasso.Picasso;

/**
 * 开屏广告页：显示 extra "ad"（广告图地址），3 秒后或点击后进入首页
 */
public class GuangGaoActivity extends BaseActivity {

    private ImageView iv_guanggao;
    private TextView tv_skip;
    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggao);
        initView();
        // After 3000 ms the ad gives way to MainActivity, unless a tap got there first.
        handler.postDelayed(toMain, 3000);
    }

    private void initView() {
        iv_guanggao = (ImageView) findViewById(R.id.iv_guanggao);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        // fit() waits until the image view has been measured, then resizes the picture to its
        // bounds.
        Picasso.with(this).load(getIntent().getStringExtra("ad")).fit()
                .centerCrop()
                .into(iv_guanggao);
        View.OnClickListener skip = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        };
        iv_guanggao.setOnClickListener(skip);
        tv_skip.setOnClickListener(skip);
    }

    private void goMain() {
        handler.removeCallbacks(toMain);
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(GuangGaoActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending task so that leaving with Back does not open MainActivity later.
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
