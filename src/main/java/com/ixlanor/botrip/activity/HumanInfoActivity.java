/*
 * Shows and edits the signed-in user's profile: onCreate reads the user id from the application
 * cache and the avatar URLs from the launching intent, then GetUserInfo fills the name, age,
 * phone, sex, avatar and background from the server. Picked images come back from
 * MultiImageSelectorActivity into onActivityResult, which previews them and keeps their paths in
 * mSelectPath or mBg. On save, saveMessage validates the form and sends the text fields with
 * senduserinfo, then the click handler queues the avatar upload, a reload and the background
 * upload before closing the screen. Network work runs in AsyncTask subclasses, and most of them
 * share one progress dialog.
 */
package com.ixlanor.botrip.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.SaveBasicViewerBiz;
import com.ixlanor.botrip.biz.UserInfoBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.AndroidDownLoadUtil;
import com.ixlanor.botrip.common.AndroidUpLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.Handler_Bitmap;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.UserInfoModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.grobas.view.PolygonImageView;

public class HumanInfoActivity extends BaseActivity {
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private EditText et_name;
    private EditText et_age;
    private EditText et_phone;
    private ImageButton save;
    private PolygonImageView me;
    private RadioGroup myRadioGroup;
    private RadioButton radioButton;
    private ImageButton back;
    private Button btn_change_user_img;
    private Button btn_change_bg;
    private RelativeLayout r_bg;
    private LinearLayout ll_changepsd;
    private LinearLayout ll_phonenum;
    /**
     * Avatar URLs passed in by the caller; personImg is shown at once in initView, and the other
     * three are fallbacks that GetUserInfo picks by the cached login type.
     */
    private String personImg="";
    private String QQpersonImg="";
    private String WeChatpersonImg="";
    private String SinapersonImg="";

    private String name;
    /**
     * Cached user id; it stays empty when the cache has none, and every request and the password
     * screen receive it as is.
     */
    private String id="";
    private String sex;
    /**
     * Last parsed age, kept across save attempts, so an empty field leaves the previous value in
     * place.
     */
    private int age=0;
    private String phone;
    /**
     * Request codes passed to openPicAlbum and matched in onActivityResult to tell avatar picks
     * from background picks.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int CHANGE_BG = 3;
    /**
     * Path lists from the picker: mSelectPath holds the chosen avatar and mBg the chosen
     * background; both start empty and are handed to the upload tasks on save.
     */
    private ArrayList<String> mSelectPath;
    private ArrayList<String> mBg;
    /**
     * Set by saveMessage to true only when age and phone pass validation; the save click reads it
     * right afterwards to decide whether to upload and close.
     */
    private boolean ok=false;
    /**
     * Download folder for background images fetched by changeBg, created in onCreate.
     */
    private File filepath=null;
    /**
     * One dialog shared by the tasks: each task that shows it in onPreExecute dismisses it in
     * onPostExecute, so the first such task to finish hides it even if others are still running.
     */
    private CustomProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humaninfo);
        // The cache folder on external storage is created up front so changeBg can save downloads
        // into it.
        String savePAth= Environment.getExternalStorageDirectory().getPath()+File.separator+"BTXCACHE";
        filepath=new File(savePAth);
        if(!filepath.exists()){
            filepath.mkdirs();
        }
        mSelectPath =new ArrayList<>();
        mBg=new ArrayList<>();
        // The extras must be read before initView, which loads personImg into the avatar view.
        personImg=getIntent().getStringExtra("personImg");
        QQpersonImg=getIntent().getStringExtra("QQpersonImg");
        WeChatpersonImg=getIntent().getStringExtra("WeChatpersonImg");
        SinapersonImg=getIntent().getStringExtra("SinapersonImg");
        progressDialog=CustomProgressDialog.createDialog(HumanInfoActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);

        // Only a non-empty cached id replaces the empty default.
        if(BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))){
            id=BoApplication.cache.getAsString("userid");
        }

        // initView has to run before Check, which toggles layouts that initView looks up.
        initView();
        Check();

        me.setImageResource(R.drawable.iv_admin);
        // Fetches the profile from the server; the result overwrites the form fields, avatar and
        // background.
        new GetUserInfo(id).execute();

    }
    //个人资料界面
    //若是第三方登录，则没有修改密码的窗口
    private void Check() {
        // Any non-empty logincheck value counts as a third-party login, so the phone row is shown
        // and the password row hidden; with no value it is the other way round.
        if(BoApplication.cache.getAsString("logincheck")!=null&&!"".equals(BoApplication.cache.getAsString("logincheck"))){
            ll_changepsd.setVisibility(View.GONE);
            ll_phonenum.setVisibility(View.VISIBLE);
        }else{
            ll_phonenum.setVisibility(View.GONE);
            ll_changepsd.setVisibility(View.VISIBLE);
        }
    }
    //初始化界面和控件
    private void initView() {
        rb_man= (RadioButton) findViewById(R.id.rb_man);
        rb_woman= (RadioButton) findViewById(R.id.rb_woman);
        et_name= (EditText) findViewById(R.id.et_name);
        et_age= (EditText) findViewById(R.id.et_age);
        et_phone= (EditText) findViewById(R.id.et_phone);
        save= (ImageButton) findViewById(R.id.save);
        me= (PolygonImageView) findViewById(R.id.me);
        myRadioGroup= (RadioGroup) findViewById(R.id.myRadioGroup);
        back= (ImageButton) findViewById(R.id.back);
        btn_change_user_img= (Button) findViewById(R.id.btn_change_user_img);
        ll_changepsd= (LinearLayout) findViewById(R.id.ll_changepsd);
        ll_phonenum= (LinearLayout) findViewById(R.id.ll_phonenum);
        btn_change_bg= (Button) findViewById(R.id.btn_change_bg);
        r_bg= (RelativeLayout) findViewById(R.id.r_bg);
        if(personImg!=null&&!"".equals(personImg)){
            Picasso.with(BoApplication.getContext()).load(personImg).error(R.drawable.iv_admin)
                    .placeholder(R.drawable.iv_admin).fit().centerInside().into(me);
        }else{
            me.setImageResource(R.drawable.iv_admin);
        }
        ll_changepsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HumanInfoActivity.this,ChangePassWordActivity.class);
                Bundle bundle=new Bundle();
                // Prefixing with an empty string passes the id as text even if it is null.
                bundle.putString("userid",""+id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the views' selected state is toggled here; saveMessage reads the checked
                // state, which the RadioGroup manages.
                rb_man.setSelected(true);
                rb_woman.setSelected(false);
            }
        });
        rb_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_man.setSelected(false);
                rb_woman.setSelected(true);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // saveMessage validates, starts senduserinfo and sets ok; nothing else happens
                 // when validation fails.
                 saveMessage();
                if(ok){
                    me.setImageResource(R.drawable.iv_admin);
                    // These three tasks are queued in this order on AsyncTask's default serial
                    // executor, so they run one after another in the background while the activity
                    // finishes right away.
                    new UploadNetTask(mSelectPath,id).execute();
                    new GetUserInfo(id).execute();
                    new ChangeBgNetTask(mBg,id).execute();
                    finish();
                }
            }
        });
        btn_change_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicAlbum(CHANGE_BG);
            }
        });
        btn_change_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicAlbum(REQUEST_IMAGE);
            }
        });
    }
    //打开相册选择图片
    private void openPicAlbum(int mark){
        // Mode 0 with a count of 1 limits the picker to one image, and the camera option is
        // enabled.
        int selectedMode = 0;
        int maxNum = 1;
        Intent intent = new Intent(HumanInfoActivity.this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", maxNum);
        // select mode
        intent.putExtra("select_count_mode", selectedMode);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // The current avatar pick is preselected in the picker, whichever request code is
            // used.
            intent.putExtra("default_list", mSelectPath);
        }
        // The mark doubles as the request code, so onActivityResult knows which list and view to
        // update.
        startActivityForResult(intent, mark);
    }
    //选择性别、年龄等的信息
    private void saveMessage() {
        // If neither radio is checked, sex keeps its previous value, which is null on the first
        // save.
        name=et_name.getText().toString().trim();
        if(rb_man.isChecked()){
            sex="MALE";
        }else if(rb_woman.isChecked()) {
            sex="FEMALE";
        }
        // An empty age shows an alert, but it also fails the range test below, whose alert then
        // replaces it.
        if(!et_age.getText().toString().trim().equals("")){
            age=Integer.parseInt(et_age.getText().toString().trim());
        }else{
            ok=false;
            Crouton.cancelAllCroutons();
            Crouton.makeText(this,"请输入您的年龄！", Style.ALERT).show();
        }
        phone=et_phone.getText().toString().trim();
        // Age must lie between 1 and 100: for example 0 and 101 are rejected and 100 is accepted.
        if (!(age<=0||age>100||age==0||et_age.getText().toString().trim().equals(""))) {
            //处于11位中的合理范围的时候
            if (phone!=null&&phone.length()<12&&phone.length()>10){
                ok=true;
                // The age is sent as text.
                new senduserinfo(name, id, sex, ""+age, phone).execute();
            }else{
                ok=false;
                Crouton.cancelAllCroutons();
                Crouton.makeText(this,"电话号码必须为11位，请重新输入！", Style.ALERT).show();
            }
        }else{
            ok=false;
            Crouton.cancelAllCroutons();
            Crouton.makeText(this,"年龄必须在1到100之间，请重新输入！", Style.ALERT).show();
        }
    }
    /**
     * setBackground needs API 16; the lint warning is suppressed rather than checked at runtime.
     */
    @SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {// 获取返回的图片列表
                    // Clearing before adding keeps only the latest pick; with at most one
                    // selection, the loop previews a single image.
                    mSelectPath.clear();
                    mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                    for(String list : mSelectPath){
                        // The picked file is previewed locally at once; the upload only happens on
                        // save.
                        Bitmap bm= AnalyzeAttachUrl.decodeSampledBitmapFromResource(list,1200);
                        me.setImageBitmap(bm);
                    }
                }
                break;
            case CHANGE_BG:
                if (resultCode == RESULT_OK) {// 获取返回的图片列表
                    // Same flow as the avatar, but the preview goes to the layout background and
                    // the path to mBg for ChangeBgNetTask.
                    mBg.clear();
                    mBg.addAll(data.getStringArrayListExtra("select_result"));
                    for(String list : mBg){
                        Bitmap bm= AnalyzeAttachUrl.decodeSampledBitmapFromResource(list,1200);
                        r_bg.setBackground(Handler_Bitmap.bitmap2Drawable(bm));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared dialog may still be showing if a task is running when the activity goes away.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();

    }

    //上传头像到服务器....
    private class UploadNetTask extends AsyncTask<String,Void,String>{
        /**
         * Receives the activity's list object itself, not a copy, so it uploads whatever the list
         * holds when doInBackground runs.
         */
        private ArrayList<String> mSelectPath;
        private String id;
        public UploadNetTask(ArrayList<String> mSelectPath,String id) {
            this.mSelectPath = mSelectPath;
            this.id=id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // Posts the picked files and the parameters built by API.saveSubIcon to this endpoint.
            String  serverHttp=API.getServer() + "/museum/rest/viewer/saveSubIcon.action";
            HashMap<String ,String > param= API.saveSubIcon(id);
            String res="";
            try {
                res= AndroidUpLoadUtil.postFiles(serverHttp, mSelectPath, param);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the exception text becomes the result, which onPostExecute reports as
                // a failed submission because it is not "0000".
                res=String.valueOf(e);
            }
            return res;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A null or empty reply shows nothing; exactly "0000" shows the success toast and
            // anything else the failure toast.
            if(s!=null&&!"".equals(s)){
                if("0000".equals(s)){
                    BoApplication.toaskMessage("恭喜您，提交成功！");
                }else{
                    BoApplication.toaskMessage("照片提交失败！");
                }
            }
        }
    }
    //改变背景
    private class ChangeBgNetTask extends AsyncTask<String,Void,String>{
        private ArrayList<String> mBg;
        private String id;
        public ChangeBgNetTask(ArrayList<String> mBg,String id){
            this.mBg=mBg;
            this.id=id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // Same upload flow as UploadNetTask, against the background endpoint with the
            // API.changeBg parameters.
            String  serverHttp=API.getServer() + "/museum/rest/viewer/saveBackGround.action";
            HashMap<String ,String > param= API.changeBg(id);
            String res="";
            try {
                res= AndroidUpLoadUtil.postFiles(serverHttp, mBg, param);
            } catch (Exception e) {
                e.printStackTrace();
                res=String.valueOf(e);
            }
            return res;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s!=null&&!"".equals(s)){
                // Unlike the avatar upload, success is silent here; only a non-empty reply other
                // than "0000" is reported.
                if(!"0000".equals(s)){
                    BoApplication.toaskMessage("照片提交失败！");
                }
            }
        }
    }
    //网络获取图片
    class changeBg extends AsyncTask<Void,Void,Bitmap>{
        private String path;
        public changeBg(String path){
            this.path=path;
        }
        @Override
        protected Bitmap doInBackground(Void... params) {
            // Downloads the image into filepath and returns the local path used for decoding.
            String saveImgUri= AndroidDownLoadUtil.getImageUri(path,filepath);
            BitmapFactory.Options options=new BitmapFactory.Options();
            // The first pass reads only the image bounds, so the sample size can be computed
            // before any pixels are loaded.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(saveImgUri,options);
            options.inSampleSize= AnalyzeAttachUrl.calculateInSampleSize(options,1200);
            // The second pass decodes the pixels at the reduced sample size.
            options.inJustDecodeBounds=false;
            return BitmapFactory.decodeFile(saveImgUri,options);
        }
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Clearing first drops the old background drawable before the downloaded one is
            // applied.
            r_bg.setBackground(null);
            r_bg.setBackground(Handler_Bitmap.bitmap2Drawable(bitmap));
        }
    }
    //获取个人的资料
    private class GetUserInfo extends AsyncTask<Void,Void,List<UserInfoModel>> {
        private String id;
        public GetUserInfo(String id){
            this.id=id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<UserInfoModel> doInBackground(Void... params) {
            return UserInfoBiz.getuserinfo(id);
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            super.onPostExecute(result);
            // A null or empty list leaves the form untouched; otherwise only the first element is
            // used.
            if(result!=null&&result.size()>0){
                Log.e("icon",""+result.get(0).getIcon());
                // A server icon wins; otherwise the avatar URL for the cached login type is used:
                // "wechat" picks WeChatpersonImg, "qq" picks QQpersonImg, and any other non-empty
                // value picks SinapersonImg.
                if(result.get(0).getIcon()!=null&&!"".equals(result.get(0).getIcon())){
                    Picasso.with(HumanInfoActivity.this).load(result.get(0).getIcon()).fit().placeholder(R.drawable.iv_admin)
                            .error(R.drawable.iv_admin).centerInside().into(me);
                }else {
                    if(BoApplication.cache.getAsString("logincheck")!=null&&!"".equals(BoApplication.cache.getAsString("logincheck"))) {
                        if ("wechat".equals(BoApplication.cache.getAsString("logincheck"))) {
                            if (WeChatpersonImg != null && !"".equals(WeChatpersonImg)) {
                                Picasso.with(HumanInfoActivity.this).load(WeChatpersonImg).fit().placeholder(R.drawable.iv_admin)
                                        .error(R.drawable.iv_admin).centerInside().into(me);
                            }
                        } else if ("qq".equals(BoApplication.cache.getAsString("logincheck"))) {
                            if (QQpersonImg != null && !"".equals(QQpersonImg)) {
                                Picasso.with(HumanInfoActivity.this).load(QQpersonImg).fit().placeholder(R.drawable.iv_admin)
                                        .error(R.drawable.iv_admin).centerInside().into(me);
                            }
                        } else {
                            if (SinapersonImg != null && !"".equals(SinapersonImg)) {
                                Picasso.with(HumanInfoActivity.this).load(SinapersonImg).fit().placeholder(R.drawable.iv_admin)
                                        .error(R.drawable.iv_admin).centerInside().into(me);
                            }
                        }
                    }else{
                        // With no third-party login and no server icon, the default avatar is
                        // shown.
                        me.setImageResource(R.drawable.iv_admin);
                    }
                }
                if(result.get(0).getBackground()!=null&&!"".equals(result.get(0).getBackground())){
                    // The background is downloaded and decoded in its own task.
                    new changeBg(result.get(0).getBackground()).execute();
                }
                    et_name.setText(result.get(0).getName());
                    // The age field is filled from the model's birthday value.
                    et_age.setText(result.get(0).getBirthday());
                    et_phone.setText(result.get(0).getBasePhone());

                // "MALE" and "FEMALE" match the values saveMessage sends; any other value only
                // sets the selected state and leaves the checked state as it was.
                if(result.get(0).getSex().equals("MALE")){
                    rb_man.setChecked(true);
                    rb_woman.setChecked(false);
                }
                else if(result.get(0).getSex().equals("FEMALE")){
                    rb_man.setChecked(false);
                    rb_woman.setChecked(true);
                }
                else{
                    rb_man.setSelected(true);
                    rb_woman.setSelected(false);
                }
            }
        }
    }
    //推送用户信息
    private class senduserinfo extends  AsyncTask<Void ,Void,String>{
        /**
         * Values are captured at construction, so the background call uses the form as it was when
         * save was pressed.
         */
        String name;
        String sex;
        String age;
        String id;
        String phone;
        public senduserinfo(String name,String id,String sex,String age,String phone){
            this.name=name;
            this.sex=sex;
            this.age=age;
            this.id=id;
            this.phone=phone;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns the server reply, where "0000" is treated as success.
            return SaveBasicViewerBiz.saveBisic(name,id,sex,age,phone);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A null or empty reply is ignored; any value other than "0000" shows a failure toast.
            if(s!=null&&!s.equals("")){
                Log.e("(个人资料修改)发送数据返回的数据。。。。",""+s);
            if(!s.equals("0000")){
                BoApplication.toaskMessage("数据提交失败！");
                }
            }
        }
    }
}
