/*
 * Shows the detail screen of one cangpin item, whose id comes from the launching Intent. onCreate
 * starts background tasks that fetch the item record, the like state, the audio attachment and the
 * picture list, and their results fill the views and the shared fields. For a signed-in user, the
 * share, comment, comment-list and collect handlers do nothing until the item record is in
 * cangpinModels. Like and collect state live in islike and isCollect: check tasks set them, and
 * the add and remove tasks flip them. The first voice tap downloads the audio; later taps pause
 * and resume one MediaPlayer, which audio focus changes and lifecycle callbacks also pause or
 * release.
 */
package com.ixlanor.botrip.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.biz.CangPinDetailBiz;
import com.ixlanor.botrip.biz.LikeBiz.checkpraiseexistbycangpinBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praiseaddbycangpinBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praisedeletebycangpinBIz;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.biz.MesueumCheckCollectExistBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.MediaPlay.DownFileListening;
import com.ixlanor.botrip.common.MediaPlay.MyMedia;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 博物馆之镇馆之宝详情类
 */
public class DianCangDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ibtn_big and ibtn_small swap which one of ll_big and ll_small is visible. The listeners are
     * set in initClick.
     */
    @InjectView(R.id.ibtn_big)
    ImageButton ibtn_big;
    @InjectView(R.id.ibtn_small)
    ImageButton ibtn_small;
    @InjectView(R.id.ll_big)
    LinearLayout ll_big;
    @InjectView(R.id.ll_small)
    LinearLayout ll_small;
    @InjectView(R.id.ibtn_share)
    ImageButton ibtn_share;//分享
    @InjectView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @InjectView(R.id.btn_action_collect)
    ImageButton btn_action_collect;//收藏按钮
    /**
     * Built on the first share tap by a signed-in user and reused after that. Its image, title and
     * summary are taken from the item record only at that moment.
     */
    private ShareComponentPop shareComponentPop;
    @InjectView(R.id.iv_bg)
    ImageView iv_bg;//背景图片
    @InjectView(R.id.tv_cangpin_description)
    TextView tv_cangpin_description;//藏品详情描述
    @InjectView(R.id.cangpin_img_group)
    LinearLayout cangpin_img_group;//藏品图片
    @InjectView(R.id.cangpin_detail_com)
    TextView cangpin_detail_com;//评论数
    @InjectView(R.id.cangpin_detail_like)
    TextView cangpin_detail_like;//点赞数
    @InjectView(R.id.cangpin_detail_collect)
    TextView cangpin_detail_collect;//收藏数
    /**
     * tv_commentnum2, tv_like and tv_collectnum2 get the same three counts as the cangpin_detail_*
     * views, in Task.onPostExecute.
     */
    @InjectView(R.id.tv_commentnum2)
    TextView tv_commentnum2;
    @InjectView(R.id.tv_like)
    TextView tv_like;
    @InjectView(R.id.tv_collectnum2)
    TextView tv_collectnum2;
    @InjectView(R.id.imgnum)
    TextView imgnum;//图片数量
    @InjectView(R.id.cangpin_title)
    TextView cangpin_title;//藏品名称
    @InjectView(R.id.comm_out)
    ImageButton comm_out;//写评论
    @InjectView(R.id.comm_in)
    ImageButton comm_in;//写评论
    @InjectView(R.id.iv_like)
    ImageButton iv_like;//点赞按钮
    @InjectView(R.id.ibtn_voice)
    ImageButton ibtn_voice;//语音讲解
    @InjectView(R.id.ll_comm_list)
    LinearLayout ll_comm_list;//评论列表（展开按钮）
    @InjectView(R.id.ll_comm_list_2)
    LinearLayout ll_comm_list_2;//评论列表（展开按钮）
    /**
     * One dialog is shared by every task that shows it. A dismiss from any one of those tasks
     * hides it for all of them.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Read from the cache in onCreate. The comment, collect and like handlers refresh it before
     * use.
     */
    private String uid = "";
    /**
     * Starts false. getIsCollected and CollectMesuem set it true and RevokeMesuemCollect sets it
     * false. onClick reads it to choose between adding and revoking the collect.
     */
    private boolean isCollect = false;
    /**
     * CheckisLike, Dolike and DONotLike write it. It stays false if the check reply is empty or is
     * neither TRUE nor FALSE.
     */
    private boolean islike = false;
    /**
     * While true, a voice tap requests focus and starts a download instead of toggling playback.
     * The focus listener also will not resume playback while it is true. It is cleared after the
     * downloaded file starts playing, and it is also assigned the value that downloadVoice
     * returns.
     */
    private boolean firstPlay = true;
    /**
     * GetAttachPic clears it and refills it with picture URLs, then copies it into strings.
     */
    private List<String> list_string = new ArrayList<>();
    /**
     * Null until Task receives a non-empty list. Only element 0 is ever read.
     */
    private List<CangpinModel> cangpinModels;
    private List<ChangGuanHallAttach> attachModels;
    private String canpinId;
    /**
     * The picture URLs handed to ImageDetailsActivity. While null, a tap on cangpin_img_group
     * shows a notice instead.
     */
    private String[] strings;
    /**
     * A single player is created in onCreate and used for all playback. onDestroy stops, releases
     * and nulls it.
     */
    private MediaPlayer player;
    private AudioManager audioManager;
    /**
     * Set by GetAttach only when the first attachment has a non-empty URL. It serves both as the
     * download address and as the source of the local file name.
     */
    private String MusicURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.diancangdetail);
        // Must follow setContentView, because the views are looked up in the layout just set.
        // Every @InjectView field is null before this line.
        ButterKnife.inject(this);
        player = new MediaPlayer();
        // Null or empty when no user is signed in. CheckisLike, and the collect check started from
        // Task, receive this value as it is.
        uid = BoApplication.cache.getAsString("userid");
        progressDialog = CustomProgressDialog.createDialog(DianCangDetailActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        // The id from the "cangpin" extra feeds the four tasks and the like handlers. The collect
        // and comment handlers use the id from the fetched record instead.
        canpinId = getIntent().getStringExtra("cangpin");
        // None of these tasks waits for another. Handlers that read cangpinModels, strings or
        // MusicURL must cope with them still being unset.
        new Task().execute(canpinId);
        new CheckisLike(canpinId, uid).execute();
        new GetAttach("", canpinId).execute();
        new GetAttachPic("", canpinId).execute();
        initClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Abandoning focus with the same listener object stops focus callbacks before the player
        // is released. Nulling the player afterwards makes the later null checks skip it.
        audioManager.abandonAudioFocus(mAudioFocusListener);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a playing player. Nothing here resumes it later; the next voice tap or a
        // focus gain does.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Registers every tap handler. The handlers that sign-in gates read the cache at tap time, so
     * signing in on LoginActivity takes effect on the next tap without restarting this screen.
     */
    private void initClick() {
        btn_action_collect.setOnClickListener(this);
        // Shows ll_big instead of ll_small and sets ibtn_big's icon.
        ibtn_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_small.setVisibility(View.GONE);
                ll_big.setVisibility(View.VISIBLE);
                ibtn_big.setImageResource(R.drawable.iv_product_down);
            }
        });
        // The reverse of the ibtn_small handler: ll_small comes back and ibtn_small's icon is set.
        ibtn_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_big.setVisibility(View.GONE);
                ll_small.setVisibility(View.VISIBLE);
                ibtn_small.setImageResource(R.drawable.iv_product_up);
            }
        });

        ibtn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wave animation plays before the sign-in check, so every tap animates,
                // including one that leads to login.
                YoYo.with(Techniques.Wave).duration(300).playOn(findViewById(R.id.ibtn_share));
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    if (cangpinModels == null || cangpinModels.size() == 0) {
                        return;
                    }
                    if (shareComponentPop == null) {
                        Map<String, String> urls = new HashMap<>();
                        urls.put("imgurl", cangpinModels.get(0).getThumbnail());
                        urls.put("contentUrl", "http://www.museumapp.example/");
                        urls.put("title", cangpinModels.get(0).getName());
                        urls.put("content", cangpinModels.get(0).getSummary());
                        // Adding "" turns the id into a string whatever type getId returns. For
                        // example, an id of 42 becomes "42".
                        urls.put("busid", "" + cangpinModels.get(0).getId());
                        urls.put("from", "canping");
                        shareComponentPop = new ShareComponentPop(DianCangDetailActivity.this,
                                urls, new ShareComponentPop.SubmitCommentListener() {
                            @Override
                            public void commSub(String content) {

                            }
                        });
                    }
                    shareComponentPop.show(ibtn_share);
                } else {
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DianCangDetailActivity.this.finish();
            }
        });
        // strings is null when GetAttachPic returned no pictures or has not finished yet.
        cangpin_img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strings != null && strings.length > 0) {
                    Intent intent = new Intent(DianCangDetailActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("listUrl", strings);
                    startActivity(intent);
                } else {
                    // Clears pending croutons first, so repeated taps show one notice instead of a
                    // queue.
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(DianCangDetailActivity.this, "暂无更多图片", Style.INFO).show();
                }
            }
        });
        // comm_out and comm_in behave the same way. Both open TalkSubNoImgActivity with the item
        // id under "hallId", the cached city name under "addr" and "cangpin" as the type. Both
        // send an unsigned user to login.
        comm_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    uid = BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：", "" + uid);
                    // A missing or empty cached city name is replaced by a fixed placeholder name,
                    // so "addr" is never empty.
                    String ar = BoApplication.cache.getAsString("cityname");
                    if (ar == null || "".equals(ar)) {
                        ar = "未知城市";
                    }
                    if (cangpinModels != null && cangpinModels.size() > 0) {
                        String activeId = "" + cangpinModels.get(0).getId();
                        if (activeId != null && !"".equals(activeId)) {
                            Intent intent = new Intent(DianCangDetailActivity.this, TalkSubNoImgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("hallId", activeId);
                            bundle.putString("addr", ar);
                            bundle.putString("type", "cangpin");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DianCangDetailActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.e("没有用户ID", "");
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        comm_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    uid = BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：", "" + uid);
                    String ar = BoApplication.cache.getAsString("cityname");
                    if (ar == null || "".equals(ar)) {
                        ar = "未知城市";
                    }
                    if (cangpinModels != null && cangpinModels.size() > 0) {
                        String activeId = "" + cangpinModels.get(0).getId();
                        if (activeId != null && !"".equals(activeId)) {
                            Intent intent = new Intent(DianCangDetailActivity.this, TalkSubNoImgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("hallId", activeId);
                            bundle.putString("addr", ar);
                            bundle.putString("type", "cangpin");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DianCangDetailActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.e("没有用户ID", "");
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // ll_comm_list and ll_comm_list_2 behave the same way. Both open TalkListNoImagsActivity
        // and pass the item id under "Id", not "hallId". Before the record has loaded, a signed-in
        // tap does nothing.
        ll_comm_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    if (cangpinModels != null && cangpinModels.size() > 0) {
                        String ar = BoApplication.cache.getAsString("cityname");
                        if (ar == null || "".equals(ar)) {
                            ar = "未知城市";
                        }
                        Intent intent = new Intent(DianCangDetailActivity.this, TalkListNoImagsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", "" + cangpinModels.get(0).getId());
                        bundle.putString("addr", ar);
                        bundle.putString("type", "cangpin");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ll_comm_list_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    if (cangpinModels != null && cangpinModels.size() > 0) {
                        String ar = BoApplication.cache.getAsString("cityname");
                        if (ar == null || "".equals(ar)) {
                            ar = "未知城市";
                        }
                        Intent intent = new Intent(DianCangDetailActivity.this, TalkListNoImagsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", "" + cangpinModels.get(0).getId());
                        bundle.putString("addr", ar);
                        bundle.putString("type", "cangpin");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // islike decides between removing and adding the like. The request carries the uid field,
        // refreshed from the cache first.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    uid = BoApplication.cache.getAsString("userid");
                    // The choice between the two tasks is made from islike at tap time. islike
                    // changes only when a task finishes, so a tap during a request sends the same
                    // request again.
                    if (islike) {
                        new DONotLike(canpinId, uid).execute();
                    } else if (!islike) {
                        new Dolike(canpinId, uid).execute();
                    }
                } else {
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The voice button has three states: first tap downloads and plays, a tap while playing
        // pauses, and any other tap resumes.
        ibtn_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstPlay) {
                    // Focus is requested once, on the first tap, for the music stream. After that,
                    // the focus listener handles pauses and resumes.
                    audioManager.requestAudioFocus(mAudioFocusListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    firstPlay = new MyMedia(player, firstPlay, new DownFileListening() {
                        @Override
                        public void StartDownFileListening() {

                        }

                        @Override
                        public void EndDownFileListening() {
                            // Plays only if the player is idle. If it is already playing, a wait
                            // message is shown instead.
                            if (player != null && !player.isPlaying()) {
                                try {
                                    // The file is read from the BTX/Voice folder under external
                                    // storage. Its name is UtilityCommon.getVideoName applied to
                                    // MusicURL.
                                    String playPath = Environment
                                            .getExternalStorageDirectory()
                                            .getPath()
                                            + "/BTX/Voice/"
                                            + UtilityCommon.getVideoName(MusicURL);
                                    player.setDataSource(playPath);
                                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    // prepare is synchronous and must finish before start.
                                    player.prepare();
                                    player.start();
                                    // Cleared only after start succeeds. An IOException from
                                    // setDataSource or prepare skips this line and is only
                                    // printed.
                                    firstPlay = false;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BoApplication.toaskMessage("正在下载，请稍后。。");
                            }
                        }
                    }).downloadVoice(MusicURL);
                } else if (player != null && player.isPlaying()) {
                    player.pause();
                } else {
                    // Resumes from the position where pause left off.
                    player.start();
                }
            }
        });
    }

    /**
     * A focus gain resumes the player only after the first playback has happened and only if it is
     * not already playing. Both kinds of transient loss pause it. A permanent loss falls to
     * default and leaves the player as it is.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!firstPlay && player != null && !player.isPlaying()) {
                        player.start();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 将列表转换为字符串数组
     *
     * @param list
     * @return 列表为空时返回 null
     */
    public static String[] getString(List<String> list) {
        String[] strings = null;
        if (list != null && list.size() > 0) {
            strings = new String[list.size()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = list.get(i);
            }
        }
        return strings;
    }

    /**
     * Only btn_action_collect is registered with this listener, so the switch handles just that
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action_collect:
                // Overwrites the uid field with the current cache value before the sign-in check.
                uid = BoApplication.cache.getAsString("userid");
                if (uid != null && !"".equals(uid)) {
                    if (cangpinModels == null || cangpinModels.size() == 0) {
                        break;
                    }
                    // isCollect picks add or revoke. The device argument is passed as an empty
                    // string.
                    if (!isCollect) {
                        new CollectMesuem(uid, "" + cangpinModels.get(0).getId(), "").execute();
                    } else {
                        new RevokeMesuemCollect(uid, "" + cangpinModels.get(0).getId(), "").execute();
                    }
                } else {
                    Intent intent = new Intent(DianCangDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    // 获取语音讲解
    private class GetAttach extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {
        String orgCode;
        String treaid;

        public GetAttach(String orgCode, String treaid) {
            this.orgCode = orgCode;
            this.treaid = treaid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {
            return CangPinDetailBiz.getAttachList(orgCode, treaid);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the first attachment is used. An empty result disables the voice button and
            // swaps its icon. A non-empty result whose first URL is empty leaves MusicURL unset.
            if (result != null && result.size() > 0) {
                if (!result.get(0).getUrl().equals("")) {
                    Log.e("藏品音频URL：", result.get(0).getUrl());
                    MusicURL = result.get(0).getUrl();

                }
            } else {
                ibtn_voice.setClickable(false);
                ibtn_voice.setImageResource(R.drawable.ibtn_novoice);
            }
        }
    }

    // 获取图片列表
    private class GetAttachPic extends AsyncTask<Void, Void, List<ChangGuanHallAttach>> {
        String orgCode;
        String treaid;

        public GetAttachPic(String orgCode, String treaid) {
            this.orgCode = orgCode;
            this.treaid = treaid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {
            return CangPinDetailBiz.getAttachListPic(orgCode, treaid);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                list_string.clear();
                // The count text is the result size followed by a unit character. For example,
                // four results give "4张".
                imgnum.setText(result.size() + "张");
                for (int i = 0; i < result.size(); i++) {
                    list_string.add(result.get(i).getUrl());
                }
                // list_string was just filled with at least one URL, so getString returns a
                // non-null array here.
                strings = getString(list_string);
            } else {
                // With no pictures, only the count text changes. strings keeps whatever value it
                // had before.
                imgnum.setText("0张");
            }
        }
    }

    class Task extends AsyncTask<String, Void, List<CangpinModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CangpinModel> doInBackground(String... params) {
            // The first argument is passed empty and params[0] is the item id from the Intent.
            return CangPinDetailBiz.getCangPinDateilDao("", params[0]);
        }

        @Override
        protected void onPostExecute(List<CangpinModel> cangpinDetailModels) {
            if (cangpinDetailModels != null && cangpinDetailModels.size() > 0) {
                cangpinModels = cangpinDetailModels;
                attachModels = cangpinDetailModels.get(0).getAttach();
                //判断藏品是否已收藏
                new getIsCollected(uid, "" + cangpinModels.get(0).getId(), "").execute();
                //url替换
                AnalyzeAttachUrl.getPicUrl(attachModels);
                // ll_small becomes visible only once data has arrived.
                ll_small.setVisibility(View.VISIBLE);
                cangpin_title.setText(cangpinDetailModels.get(0).getName());
                cangpin_detail_com.setText(cangpinDetailModels.get(0).getCommentNum());//评论数
                cangpin_detail_like.setText(cangpinDetailModels.get(0).getPraiseNum());//点赞
                cangpin_detail_collect.setText(cangpinDetailModels.get(0).getCollectNum());//收藏
                tv_commentnum2.setText(cangpinDetailModels.get(0).getCommentNum());//评论数
                tv_like.setText(cangpinDetailModels.get(0).getPraiseNum());//点赞
                tv_collectnum2.setText(cangpinDetailModels.get(0).getCollectNum());//收藏
                //加载描述
                tv_cangpin_description.setText(cangpinDetailModels.get(0).getDescription());//描述
                // The cover is loaded only when its URL is non-empty, with the same drawable as
                // placeholder and error image. Otherwise iv_bg keeps its layout image.
                String url = cangpinDetailModels.get(0).getCover();
                if (url != null && !"".equals(url)) {
                    Picasso.with(BoApplication.getContext()).load(url).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_bg);
                }
                // The tap listener is set even when there is no cover URL; in that case a tap
                // shows a no-image toast.
                iv_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (url != null && !"".equals(url)) {
                            String[] bgs = new String[]{url};
                            Intent intent = new Intent(DianCangDetailActivity.this, ImageDetailsActivity.class);
                            intent.putExtra("listUrl", bgs);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DianCangDetailActivity.this, "暂无图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }


    //点赞
    private class Dolike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public Dolike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return praiseaddbycangpinBIZ.praiseaddbycangpin(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s != null && !s.equals("")) {
                Log.e("藏品点赞", "" + s);
                iv_like.setImageResource(R.drawable.btn_liked);
                islike = true;
                BoApplication.toaskMessage("已点赞");
            } else {
                islike = false;
                Log.e("藏品点赞", "null");
            }
        }
    }

    //取消点赞
    private class DONotLike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public DONotLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return praisedeletebycangpinBIz.praisedeletebycangpin(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s != null && !s.equals("")) {
                Log.e("藏品点赞取消", "" + s);
                islike = false;
                iv_like.setImageResource(R.drawable.btn_like);
                BoApplication.toaskMessage("取消点赞");
            } else {
                islike = true;
                Log.e("藏品点赞取消", "null");
            }
        }
    }


    //检测是否已点赞
    private class CheckisLike extends AsyncTask<Void, Void, String> {
        String busId;
        String viewerId;

        public CheckisLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return checkpraiseexistbycangpinBIZ.checkpraiseexistbycangpin(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s != null && !s.equals("")) {
                Log.e("判断是否点赞", "" + s);
                if (s.equals("FALSE")) {
                    iv_like.setImageResource(R.drawable.btn_like);
                    islike = false;
                } else if (s.equals("TRUE")) {
                    iv_like.setImageResource(R.drawable.btn_liked);
                    islike = true;
                }
            } else {
                Log.e("判断是否点赞(空)", "" + s);
            }
        }
    }

    //判断藏品是否被收藏
    class getIsCollected extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        /**
         * @param userId
         * @param busId
         * @param device 参数
         *               userId    用户id
         *               busId    藏品id
         *               device    设备id
         */
        public getIsCollected(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumCheckCollectExistBiz.isCangpinExist(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s) && "TRUE".equals(s)) {
                isCollect = true;
                btn_action_collect.setImageResource(R.drawable.btn_collected);
            }
        }
    }

    //藏品收藏
    class CollectMesuem extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        /**
         * @param userId
         * @param busId
         * @param device 参数
         *               userId    用户id
         *               busId    藏品id
         *               device    设备id
         */
        public CollectMesuem(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumAddCollectBiz.addCangpin(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = true;
                btn_action_collect.setImageResource(R.drawable.btn_collected);
                Toast.makeText(DianCangDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //取消收藏
    class RevokeMesuemCollect extends AsyncTask<Void, Void, String> {
        private String userId;
        private String busId;
        private String device;

        /**
         * @param userId
         * @param busId
         * @param device 参数
         *               userId    用户id
         *               busId    藏品id
         *               device    设备id
         */
        public RevokeMesuemCollect(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumAddCollectBiz.revokeCangpin(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !"".equals(s) && "0000".equals(s)) {
                isCollect = false;
                btn_action_collect.setImageResource(R.drawable.btn_collect);
                BoApplication.toaskMessage("取消收藏");
            }
        }
    }
}
