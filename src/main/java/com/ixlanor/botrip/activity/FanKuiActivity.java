/*
 * Feedback form where the user writes text, enters a contact, and can attach up to three images
 * picked through MultiImageSelectorActivity. The title bar's submit button checks that the text
 * and contact are not empty, then starts UploadNetTask. The task posts the images and form fields
 * to the server's opinion submit action while the shared progress dialog is shown. mSelectPath is
 * shared state: the picker result replaces its contents, it is sent back to the picker as
 * default_list, and the same list object is handed to the upload task.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlanor.botrip.Event.ExitEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.AndroidUpLoadUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.views.HintEditText;
import com.ixlanor.botrip.views.MTittleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.grobas.view.PolygonImageView;

public class FanKuiActivity extends BaseActivity {

    private EditText et_qq;
    private ImageButton ibtn_back;
    private ImageButton ib_img;
    private HintEditText mEdit;
    private LinearLayout ll_show;
    private ArrayList<String> mSelectPath;
    private CustomProgressDialog progressDialog;
    private MTittleBar tittlebar;
    private LinearLayout imgs;
    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    private static final int REQUEST_IMAGE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window up instead of resizing it when the keyboard opens over the
        // input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fankui);
        // Created before initView so the picker result and the upload task always have a list to
        // use.
        mSelectPath = new ArrayList<>();
        // One dialog for the activity; UploadNetTask shows it before the upload and dismisses it
        // afterwards.
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 初始化控件和设置监听器
     */
    private void initView() {
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        mEdit= (HintEditText)findViewById(R.id.edt_feedback_content);
        ib_img = (ImageButton) findViewById(R.id.ib_img);
        et_qq = (EditText) findViewById(R.id.et_qq);

        tittlebar= (MTittleBar)findViewById(R.id.fankui_titlebar);

        imgs = (LinearLayout) findViewById(R.id.imgs);

        tittlebar.setTextAndImg(R.drawable.btn_back,"意见反馈","提交");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));

        ib_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedMode = 1;
                int maxNum = 3;
                Intent intent = new Intent(FanKuiActivity.this,MultiImageSelectorActivity.class);
                intent.putExtra("show_camera",true);
                intent.putExtra("max_select_count",maxNum);
                intent.putExtra("select_count_mode",selectedMode);
                // The current selection is sent back to the picker only when there is one.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent,REQUEST_IMAGE);
            }
        });
        /**
        * 提交反馈信息给后台
        *
        * */

        tittlebar.setRightbtnListen(new MTittleBar.OnRightBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                // Content is sent untrimmed; the trimmed copy is used only for the emptiness
                // check.
                String content = mEdit.getmEditText();
                String qq=et_qq.getText().toString();
                if (!TextUtils.isEmpty(mEdit.getmEditText().trim()) && mEdit.getmEditText().trim().split("").length > 0) {
                    // Contact is checked without trimming, so input made only of spaces passes
                    // this check.
                    if (qq!=null&&!"".equals(qq)){
                        // A new task object is built on each submit because an AsyncTask instance
                        // can be executed only once.
                        UploadNetTask uploadNetTask = new UploadNetTask(mSelectPath, content, qq);
                        uploadNetTask.execute();
                    }else {
                        BoApplication.toaskMessage("亲，请留下您的联系方式哦，我们会为您保密的！");
                    }
                }else {
                    BoApplication.toaskMessage("亲，您还未添加任何意见哦！");
                }
            }
        });
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                FanKuiActivity.this.finish();
            }
        });

        // Unlike the title bar's back button, this posts an ExitEvent on EventBus, opens
        // MainActivity and then finishes.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮，直接回调到主界面
                EventBus.getDefault().post(new ExitEvent());
                Intent intent = new Intent(FanKuiActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
    *
    * 根据返回的图片路径在图片选择框显示出来
    *
    * */

        @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick keeps the previous
        // selection and thumbnails.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath.clear();
                // List and thumbnails are both cleared so the new result replaces the old one
                // instead of being added to it.
                imgs.removeAllViews();
                mSelectPath.addAll(data.getStringArrayListExtra("select_result"));

                for (String list: mSelectPath) {
                    PolygonImageView imageView = new PolygonImageView(FanKuiActivity.this);
                    // Each selected path becomes a 100 by 100 pixel thumbnail in imgs, in
                    // selection order.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,100);
                    imageView.setLayoutParams(params);
                    Bitmap bm = AnalyzeAttachUrl.decodeSampledBitmapFromResource(list,1200);
                    imageView.setImageBitmap(bm);
                    imgs.addView(imageView);
                }
            }
        }
    }

    /**
     * Inputs arrive through the constructor; the varargs of doInBackground are ignored.
     */
    class UploadNetTask extends AsyncTask<String,Void,String>{

        private ArrayList<String> mSelectPath;
        private String content;
        private String qq ;

        public UploadNetTask(ArrayList<String> mSelectPath, String content, String qq) {
            this.mSelectPath = mSelectPath;
            this.content = content;
            this.qq = qq;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String serverHttp = API.getServer() + "/museum/rest/opinion/submit.action";

            HashMap<String, String> param = API.subjectPost("android", content, qq);

            // Starts as an empty string so a thrown exception returns "", which onPostExecute
            // reports as a failure.
            String res="";
            try {
                res = AndroidUpLoadUtil.postFiles(serverHttp, mSelectPath, param);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Dismissed before either message so the dialog never stays open after the task ends.
            progressDialog.dismiss();

            // Only a reply of exactly "0000" counts as success. Anything else, including an empty
            // result, closes the dialog and shows a failure message.
            if (s!=null&&!"".equals(s)&&"0000".equals(s)) {
                Toast.makeText(FanKuiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Running onCreate again inflates a fresh layout and replaces mSelectPath and the
                // dialog, leaving an empty form.
                onCreate(null);
            } else {
                Toast.makeText(FanKuiActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        }
    }


}
