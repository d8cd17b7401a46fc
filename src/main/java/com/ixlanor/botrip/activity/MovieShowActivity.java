/*
 * Plays one venue video in a VideoView with the standard media controller. play shows a progress
 * dialog, hands the player the address VideoBiz.GetVideo builds from the "Url" extra, and starts
 * playback. The prepared and error listeners both dismiss that dialog, and the error path also
 * shows an alert. The title bar's back button just finishes the screen.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.VideoBiz;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 视频播放：extra "Url" 为场馆视频地址
 */
public class MovieShowActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private VideoView videoView;
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_show_video);
        initView();
        play(getIntent().getStringExtra("Url"));
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.movieshow_titlebar);
        videoView = (VideoView) findViewById(R.id.vv_movie);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        mTittleBar.setTextAndImg(R.drawable.btn_back, "视频", "");
        mTittleBar.setBgcolor(Color.BLACK);
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressDialog.dismiss();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                Crouton.cancelAllCroutons();
                Crouton.makeText(MovieShowActivity.this, "视频播放失败", Style.ALERT).show();
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog on top of the alert.
                return true;
            }
        });
    }

    private void play(String url) {
        progressDialog.show();
        videoView.setVideoURI(Uri.parse(VideoBiz.GetVideo(url)));
        // start() may come before the player is prepared; VideoView begins playback once
        // preparation completes.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity when the screen is left
        // before the video is prepared.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
