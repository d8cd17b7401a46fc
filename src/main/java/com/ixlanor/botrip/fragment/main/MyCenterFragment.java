/*
 * Shows the signed-in user's "my center" page and hides or reveals its sections depending on
 * whether the shared cache `BoApplication.cache` holds a non-empty "userid". Lifecycle callbacks
 * read the id and avatar values from that cache into fields, then start `GetUserInfo` on a
 * background thread. When it finishes, it fills the avatar, counts, level badge, check-in icon and
 * background; the background is decoded by `changeBg` from a file under the cache directory made
 * in `onCreateView`. Taps on the rows open other activities, sending users who are not signed in
 * to `LoginActivity`, and the check-in icon starts `QianDao`.
 */
package com.ixlanor.botrip.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.ConfigActivity;
import com.ixlanor.botrip.activity.HumanInfoActivity;
import com.ixlanor.botrip.activity.JiFenGuiZeActivity;
import com.ixlanor.botrip.activity.LoginActivity;
import com.ixlanor.botrip.activity.MyPinglunActivity;
import com.ixlanor.botrip.activity.MyShouCangActivity;
import com.ixlanor.botrip.activity.MyYuyueActivity;
import com.ixlanor.botrip.biz.QiandaoBiz;
import com.ixlanor.botrip.biz.UserInfoBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.AndroidDownLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.Handler_Bitmap;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.Mycenter.UserInfoModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import net.grobas.view.PolygonImageView;

public class MyCenterFragment extends Fragment {
    private LinearLayout ll_login;
    private TextView tv_login;
    private LinearLayout ll_own;
    private LinearLayout ll_share;
    private ImageView me_none;
    private PolygonImageView me;
    /**
     * User id copied from the cache key "userid". `onAttach`, `onCreateView`, `onResume`,
     * `onPause` and two click handlers refresh it, and each task copies the value it holds when
     * the task is built.
     */
    private String id = "";
    /**
     * Avatar string for an ordinary (non third-party) login. The three fields below hold the
     * third-party avatars; all four are forwarded to `HumanInfoActivity` when the avatar is
     * tapped.
     */
    private String personImg = "";
    private TextView username;
    private String name = "";
    private String sex = "";
    private String birthday = "";
    private String phone = "";
    private LinearLayout ll_userinfo;
    private ImageButton config;
    private TextView tv_share;
    private String QQpersonImg="";
    private String WeChatpersonImg="";
    private String SinapersonImg="";
    private String isFirstLogin = "";
    private ImageView iv_qiandao;
    private RelativeLayout rl_pinglun;
    private RelativeLayout rl_yuyue;
    private RelativeLayout rl_shoucang;
    private RelativeLayout rl_count;
    private TextView tv_pinglun;
    private TextView tv_shoucang;
    private ImageView iv_level;
    private boolean ifSign;
    /**
     * Cache directory created in `onCreateView`. `changeBg` passes it to the download helper, so
     * it must be set before any background task starts; that holds, because every `GetUserInfo` is
     * started at or after the end of `onCreateView`.
     */
    private File filepath = null;
    private LinearLayout ll_bg;
    private String bgImg = "";

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mycenter_fragment, container, false);
        //SDcard路径
        String savePAth = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "BTXCACHE";
        filepath = new File(savePAth);
        if (!filepath.exists()) {
            filepath.mkdirs();
        }
        Log.e("oncreateview", "oncreateview");
        id = BoApplication.cache.getAsString("userid");
        // The "logincheck" value chooses which avatar key is read. "wechat" reads
        // `WeChatpersonImg` and "qq" reads `QQpersonImg`. Any other non-empty value falls through
        // to `SinapersonImg`, and a null or empty value means an ordinary login, which reads
        // `personImg`.
        if (BoApplication.cache.getAsString("logincheck")!=null&&!"".equals(BoApplication.cache.getAsString("logincheck"))){
            //第三方登录
            if ("wechat".equals(BoApplication.cache.getAsString("logincheck"))){
              WeChatpersonImg=BoApplication.cache.getAsString("WeChatpersonImg");
            }else if ("qq".equals(BoApplication.cache.getAsString("logincheck"))){
                QQpersonImg=BoApplication.cache.getAsString("QQpersonImg");
            }else{
                SinapersonImg=BoApplication.cache.getAsString("SinapersonImg");
            }
        }else{
            //普通登录
            personImg = BoApplication.cache.getAsString("personImg");
        }
        name = BoApplication.cache.getAsString("username");
        rl_count = (RelativeLayout) view.findViewById(R.id.rl_count);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
        tv_shoucang = (TextView) view.findViewById(R.id.tv_shoucang);
        iv_level = (ImageView) view.findViewById(R.id.iv_level);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
        ll_own = (LinearLayout) view.findViewById(R.id.ll_own);
        me_none = (ImageView) view.findViewById(R.id.me_none);
        iv_qiandao = (ImageView) view.findViewById(R.id.iv_qiandao);
        rl_pinglun = (RelativeLayout) view.findViewById(R.id.rl_pinglun);
        rl_yuyue = (RelativeLayout) view.findViewById(R.id.rl_yuyue);
        rl_shoucang = (RelativeLayout) view.findViewById(R.id.rl_shoucang);
        config = (ImageButton) view.findViewById(R.id.config);
        me = (PolygonImageView) view.findViewById(R.id.me);
        ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        // The background container is made non-clickable so taps on it do nothing of their own.
        ll_bg.setClickable(false);

        username = (TextView) view.findViewById(R.id.username);
        ll_userinfo = (LinearLayout) view.findViewById(R.id.ll_userinfo);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登录界面
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }
        });
        //在登陆状态下
        if (BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))) {
            ll_own.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.VISIBLE);
            username.setText(name);
            me.setVisibility(View.VISIBLE);
            ll_userinfo.setVisibility(View.VISIBLE);

            me_none.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
        } else {
            //未登录状态
            ll_userinfo.setVisibility(View.GONE);
            ll_own.setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            me.setVisibility(View.GONE);
            me_none.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.VISIBLE);
            // Signed-out users always get the default background; `GetUserInfo` also falls back to
            // it when the server gives no background URL.
            ll_bg.setBackgroundResource(R.drawable.bg_mine);
        }
        iv_qiandao.setClickable(true);
        iv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签到
                new QianDao(id).execute();
                // The icon switches to the checked-in image at once, before the server replies.
                // The next `GetUserInfo` result resets it from `isIfSign`, whatever the check-in
                // outcome was.
                iv_qiandao.setImageResource(R.drawable.qiandao);
            }
        });
        //个人设置
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConfigActivity.class);
                startActivity(intent);
            }
        });
        //个人信息设置
        me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HumanInfoActivity.class);
                // Only the avatar matching "logincheck" was read in `onCreateView`. The others
                // keep their empty default unless `GetUserInfo` later copied them from the cache.
                intent.putExtra("personImg", personImg);
                intent.putExtra("QQpersonImg",QQpersonImg);
                intent.putExtra("WeChatpersonImg",WeChatpersonImg);
                intent.putExtra("SinapersonImg",SinapersonImg);
                startActivity(intent);
            }
        });
        rl_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否为登陆状态下
                if (BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))) {
                    //已登录
                    Intent intent = new Intent(getActivity(),
                            MyShouCangActivity.class);
                    startActivity(intent);
                }else{
                    //未登录，跳转登录界面
                    Log.e("没有用户ID","");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rl_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否为登陆状态下
                if (BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))) {
                    //已登录
                    id=BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：",""+id);
                    Intent intent = new Intent(getActivity(),
                            MyPinglunActivity.class);
                    Bundle b=new Bundle();
                    b.putString("userid",id);
                    intent.putExtras(b);
                    startActivity(intent);
                }else{
                    //未登录，跳转登录界面
                    Log.e("没有用户ID","");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        rl_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否为登陆状态下
                if (BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))) {
                    //已登录
                    id=BoApplication.cache.getAsString("userid");
                    Log.e("用户ID是：",""+id);
                    Intent intent = new Intent(getActivity(),
                            MyYuyueActivity.class);
                    Bundle b=new Bundle();
                    b.putString("userid",id);
                    intent.putExtras(b);
                    startActivity(intent);
                }else{
                    //未登录，跳转登录界面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rl_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JiFenGuiZeActivity.class);
                startActivity(intent);
            }
        });

            Log.d("onCreateview状态下的id是：",""+id);
            // This fetch runs whatever the login state, so `id` may be null or empty here. In that
            // case the views change only if the biz call still returns a non-empty list.
            new GetUserInfo(id).execute();

        return view;
    }

    private void Check() {
        if (BoApplication.cache.getAsString("logincheck") != null && !"".equals(BoApplication.cache.getAsString("logincheck"))) {

        }
    }

@Override
public void onPause() {
    super.onPause();
    Log.e("onPause", "onPause");
    // Leaving the page also starts a profile fetch. Its result is applied to the views when it
    // arrives, even though the fragment is paused.
    id=BoApplication.cache.getAsString("userid");
    new GetUserInfo(id).execute();


}

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        Log.e("onResume下面的id是：",""+id);
        // The id is re-read before the visibility check so that returning from `LoginActivity`
        // after a successful login shows the signed-in layout.
        id=BoApplication.cache.getAsString("userid");
        if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
            ll_own.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.VISIBLE);
            me.setVisibility(View.VISIBLE);
            ll_userinfo.setVisibility(View.VISIBLE);
            me_none.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            // Unlike `onCreateView`, `onResume` fetches only when signed in. On first display,
            // `onCreateView` and `onResume` both start a fetch, so two requests run.
            new GetUserInfo(id).execute();
        } else {
            ll_userinfo.setVisibility(View.GONE);
            ll_own.setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            me.setVisibility(View.GONE);
            me_none.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.VISIBLE);
            ll_bg.setBackgroundResource(R.drawable.bg_mine);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("onAttach", "onAttach");
        // The field is overwritten only with a non-empty cached id. Otherwise it keeps its
        // previous value, which starts as "".
        if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
            id = BoApplication.cache.getAsString("userid");
        }
    }

    private class GetUserInfo extends AsyncTask<Void, Void, List<UserInfoModel>> {
        private String id;

        public GetUserInfo(String id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<UserInfoModel> doInBackground(Void... params) {
            // Runs on a worker thread and returns the biz layer's list; `onPostExecute` reads only
            // element 0.
            return UserInfoBiz.getuserinfo(this.id);
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            super.onPostExecute(result);
            // A null or empty list leaves every view as it was, including the layout set by the
            // lifecycle methods.
            if (result != null && result.size() > 0) {
                //设置用户信息
                Log.e("icon", "" + result.get(0).getIcon());
                // Avatar priority: first a non-empty server icon URL. Next, the third-party avatar
                // chosen by "logincheck", using the same "wechat" / "qq" / other mapping as
                // `onCreateView`. Last, the `iv_admin` drawable. Picasso also shows `iv_admin`
                // while loading and when a load fails.
                if (result.get(0).getIcon() != null && !"".equals(result.get(0).getIcon())) {
                    Picasso.with(BoApplication.getContext())
                            .load(result.get(0).getIcon())
                            .error(R.drawable.iv_admin)
                            .placeholder(R.drawable.iv_admin)
                            .fit().centerInside()
                            .into(me);
                } else {
                    //第三方登录的头像
                    if (BoApplication.cache.getAsString("logincheck")!=null&&!"".equals(BoApplication.cache.getAsString("logincheck"))){
                        if ("wechat".equals(BoApplication.cache.getAsString("logincheck"))){
                           // The cached third-party URL is copied back into its field here, so a
                           // later avatar tap forwards the current value.
                           WeChatpersonImg=BoApplication.cache.getAsString("WeChatpersonImg");
                            if (WeChatpersonImg!=null&&!"".equals(WeChatpersonImg)){
                                Picasso.with(BoApplication.getContext())
                                        .load(WeChatpersonImg)
                                        .error(R.drawable.iv_admin)
                                        .placeholder(R.drawable.iv_admin)
                                        .fit().centerInside()
                                        .into(me);
                            }else{
                                me.setImageResource(R.drawable.iv_admin);
                            }
                        }else if ("qq".equals(BoApplication.cache.getAsString("logincheck"))){
                            QQpersonImg=BoApplication.cache.getAsString("QQpersonImg");
                            if (QQpersonImg!=null&&!"".equals(QQpersonImg)){
                                Picasso.with(BoApplication.getContext())
                                        .load(QQpersonImg)
                                        .error(R.drawable.iv_admin)
                                        .placeholder(R.drawable.iv_admin)
                                        .fit().centerInside()
                                        .into(me);
                            }else{
                                me.setImageResource(R.drawable.iv_admin);
                            }
                        }else{
                            SinapersonImg=BoApplication.cache.getAsString("SinapersonImg");
                            if (SinapersonImg!=null&&!"".equals(SinapersonImg)){
                                Picasso.with(BoApplication.getContext())
                                        .load(SinapersonImg)
                                        .error(R.drawable.iv_admin)
                                        .placeholder(R.drawable.iv_admin)
                                        .fit().centerInside()
                                        .into(me);
                            }else{
                                me.setImageResource(R.drawable.iv_admin);
                            }
                        }
                    }else{
                        me.setImageResource(R.drawable.iv_admin);
                    }
                }
               // A non-empty background URL is decoded off the main thread by `changeBg`. A
               // missing one resets the container to `bg_mine`.
               String bgurl=result.get(0).getBackground();
                if (bgurl!=null&&!"".equals(bgurl)){
                    new changeBg(bgurl).execute();
                }else{
                    ll_bg.setBackgroundResource(R.drawable.bg_mine);
                }

                tv_pinglun.setText(result.get(0).getCommentCount());
                tv_shoucang.setText(result.get(0).getCollectCount());
                tv_share.setText(result.get(0).getShareCount());
                username.setText(result.get(0).getName());
                // The integral string is mapped to a badge by half-open ranges: 1–499 up1, 500–999
                // up2, 1000–4999 up3, 5000–9999 up4, 10000–49999 up5, 50000 and above up6. For
                // example, "750" fails the first test (750 < 500 is false) and matches the second,
                // giving up2. A value of 0 or below matches no branch, so the badge keeps its
                // previous image. A null or non-numeric value makes `parseInt` throw
                // `NumberFormatException` on the main thread.
                if (Integer.parseInt(result.get(0).getIntegral()) > 0 && Integer.parseInt(result.get(0).getIntegral()) < 500) {
                    iv_level.setImageResource(R.drawable.up1);
                } else if (Integer.parseInt(result.get(0).getIntegral()) >= 500 && Integer.parseInt(result.get(0).getIntegral()) < 1000) {
                    iv_level.setImageResource(R.drawable.up2);
                } else if (Integer.parseInt(result.get(0).getIntegral()) >= 1000 && Integer.parseInt(result.get(0).getIntegral()) < 5000) {
                    iv_level.setImageResource(R.drawable.up3);
                } else if (Integer.parseInt(result.get(0).getIntegral()) >= 5000 && Integer.parseInt(result.get(0).getIntegral()) < 10000) {
                    iv_level.setImageResource(R.drawable.up4);
                } else if (Integer.parseInt(result.get(0).getIntegral()) >= 10000 && Integer.parseInt(result.get(0).getIntegral()) < 50000) {
                    iv_level.setImageResource(R.drawable.up5);
                } else if (Integer.parseInt(result.get(0).getIntegral()) >= 50000) {
                    iv_level.setImageResource(R.drawable.up6);
                }
                Log.e("是否签到了？",""+result.get(0).isIfSign());
                // The server's check-in flag overrides the icon set early by the check-in click
                // handler.
                if (result.get(0).isIfSign()) {
                    //已签到
                    iv_qiandao.setImageResource(R.drawable.qiandao);
                } else {
                    //未签到
                    iv_qiandao.setImageResource(R.drawable.unqiandao);
                }
            }

        }

    }

    //修改背景
    class changeBg extends AsyncTask<Void, Void, Bitmap> {
        private String path;

        public changeBg(String path) {
            this.path = path;
        }

        /**
         * Resolves the background URL to a local file under `filepath`, then decodes it in two
         * passes so a large image is loaded at reduced size.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            // `getImageUri` is given the remote URL and the cache directory, and its returned
            // string is used as the file to decode.
            String filePath = AndroidDownLoadUtil.getImageUri(path, filepath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With `inJustDecodeBounds` set, `decodeFile` fills only the width and height fields
            // of `options` and returns no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // Those dimensions and the target 1200 give the sample size. The decoder treats it as
            // a divisor, so a sample size of 2 halves each side and uses a quarter of the pixels.
            options.inSampleSize = AnalyzeAttachUrl.calculateInSampleSize(options, 1200);
            //转换为位图
            options.inJustDecodeBounds = false;
            // The second pass produces the real bitmap. It returns null if the file is missing or
            // cannot be decoded.
            Bitmap bm = BitmapFactory.decodeFile(filePath, options);
            return bm;
        }

        /**
         * `View.setBackground` exists only from API level 16; the annotation turns off lint's
         * API-level check for this method.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Bitmap bitmap) {

            super.onPostExecute(bitmap);
            // A null bitmap leaves the current background in place.
            if (bitmap != null) {
                ll_bg.setBackground(Handler_Bitmap.bitmap2Drawable(bitmap));
            }
        }
    }

    //签到
    private class QianDao extends AsyncTask<Void, Void, String> {
        private String id;

        public QianDao(String id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs the check-in call on a worker thread and returns its raw reply string.
            return QiandaoBiz.isQiandao(this.id);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty reply is ignored. Non-empty replies are logged, and only an exact
            // "成功" shows the success message.
            if (s != null && !s.equals("")) {
                Log.e("签到接口返回的数据",""+s);
                if (s.equals("成功")) {
                    // Clearing queued Crouton messages first makes the success notice appear at
                    // once instead of waiting behind earlier ones.
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(),"签到成功！", Style.INFO).show();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
