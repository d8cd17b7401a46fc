/*
 * Shows one museum's service facilities for the "orgCode" extra. onCreate starts two independent
 * AsyncTasks. GetTools fills the description, star image and five facility rows from the first
 * returned record, or swaps the scroll view for a warning when nothing comes back. GetToolsAttach
 * builds a picture list from the attachments. Only GetTools shows and dismisses the progress
 * dialog, so the picture list can still appear after the dialog closes; the two results touch
 * separate views, so their arrival order does not matter.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.biz.ServiceToolsBiz;
import com.ixlanor.botrip.common.AnalyzeAttachUrl;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.MuseumService.ServiceToolsModel;
import com.ixlanor.botrip.model.MuseumService.installationAttachModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 馆内服务设施：一个博物馆的服务说明、设施与设施图片
 */
public class ServiceToolsActivity extends BaseActivity {
    private MTittleBar tittlebar;
    private TextView tv_warning, tv_title, tv_content;
    private ImageView iv_stars;
    private ScrollView sv_tools;
    private LinearLayout ll_attach;
    private CustomProgressDialog progressDialog;
    /**
     * Set from the intent in onCreate and handed to both tasks when they are built.
     */
    private String orgCode = "";
    /**
     * Picture urls of the attachments, in list order, for the image viewer.
     */
    private String[] strings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicetools);
        orgCode = getIntent().getStringExtra("orgCode");
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
        new GetTools(orgCode).execute();
        new GetToolsAttach(orgCode).execute();
    }

    private void initView() {
        tittlebar = (MTittleBar) findViewById(R.id.servicetools_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "服务设施", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_stars = (ImageView) findViewById(R.id.iv_stars);
        sv_tools = (ScrollView) findViewById(R.id.sv_tools);
        ll_attach = (LinearLayout) findViewById(R.id.ll_attach);
    }

    /**
     * A facility is there when its field has any text ("1" in the service list, or a description);
     * the icon is then the coloured one, otherwise the crossed-out one.
     */
    private void showTool(int iconId, int textId, String value, int onIcon, int offIcon) {
        ImageView icon = (ImageView) findViewById(iconId);
        TextView text = (TextView) findViewById(textId);
        // Null and the empty string both count as absent, and any other text is shown. For
        // example, a toilet value of "1" gives the coloured toilet icon and 有.
        if (value != null && !"".equals(value)) {
            icon.setImageResource(onIcon);
            text.setText("1".equals(value) ? "有" : value);
        } else {
            icon.setImageResource(offIcon);
            text.setText("暂无");
        }
    }

    private void showTools(ServiceToolsModel model) {
        tv_title.setText(model.getOrgCodeName());
        tv_content.setText(model.getContent());
        // Same bands as the service list: 3 up to just below 4 shows star_three, only 5 star_five.
        if (model.getStar() != null && !"".equals(model.getStar())) {
            float star = Float.parseFloat(model.getStar());
            if (star >= 0 && star < 1) {
                iv_stars.setImageResource(R.drawable.star_zero);
            } else if (star >= 1 && star < 2) {
                iv_stars.setImageResource(R.drawable.star_one);
            } else if (star >= 2 && star < 3) {
                iv_stars.setImageResource(R.drawable.star_two);
            } else if (star >= 3 && star < 4) {
                iv_stars.setImageResource(R.drawable.star_three);
            } else if (star >= 4 && star < 5) {
                iv_stars.setImageResource(R.drawable.star_four);
            } else if (star == 5) {
                iv_stars.setImageResource(R.drawable.star_five);
            }
        }
        // Each of the five facilities has its own icon and text view. showTool looks them up by
        // id, so these ids must exist in activity_servicetools.
        showTool(R.id.iv_toilet, R.id.tv_toilet, model.getToilet(), R.drawable.a, R.drawable.no_wc);
        showTool(R.id.iv_speaker, R.id.tv_speaker, model.getSpeaker(), R.drawable.b, R.drawable.no_speaker);
        showTool(R.id.iv_special, R.id.tv_special, model.getSpecial(), R.drawable.c, R.drawable.no_special);
        showTool(R.id.iv_product, R.id.tv_product, model.getProduct(), R.drawable.d, R.drawable.no_wenchuang);
        showTool(R.id.iv_shop, R.id.tv_shop, model.getShop(), R.drawable.e, R.drawable.no_shop);
    }

    /**
     * One picture with name and summary per PIC attachment; a tap opens all pictures in the viewer.
     */
    private void showAttach(List<installationAttachModel> models) {
        // Clearing first keeps a second call from adding the items twice.
        ll_attach.removeAllViews();
        List<String> urls = new ArrayList<String>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (installationAttachModel model : models) {
            // Only pictures are shown, as on the news detail screen.
            if (!"PIC".equals(model.getType())) {
                continue;
            }
            // The parent is passed for its layout params but the view is not attached, since
            // addView below attaches it.
            View item = inflater.inflate(R.layout.activity_servicetools_item, ll_attach, false);
            ImageView iv_attach = (ImageView) item.findViewById(R.id.iv_attach);
            ((TextView) item.findViewById(R.id.tv_attach_name)).setText(model.getName());
            ((TextView) item.findViewById(R.id.tv_attach_summary)).setText(model.getSummary());
            String url = model.getUrl();
            // An item without a url still gets a row, but no image request is made and nothing is
            // added to the viewer list.
            if (url != null && !"".equals(url)) {
                urls.add(url);
                Picasso.with(BoApplication.getContext()).load(url).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_attach);
            }
            iv_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // strings is read at tap time, after the loop has set it, so every item opens
                    // the same full list. No start position is passed, so the picture the viewer
                    // opens on is left to ImageDetailsActivity.
                    if (strings != null && strings.length > 0) {
                        Intent intent = new Intent(ServiceToolsActivity.this, ImageDetailsActivity.class);
                        intent.putExtra("listUrl", strings);
                        startActivity(intent);
                    }
                }
            });
            ll_attach.addView(item);
        }
        // Set after the loop, so it covers every item that had a url, in the order they were
        // added.
        strings = AnalyzeAttachUrl.getString(urls);
    }

    //获取服务设施
    private class GetTools extends AsyncTask<Void, Void, List<ServiceToolsModel>> {
        private String orgCode;

        public GetTools(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<ServiceToolsModel> doInBackground(Void... params) {
            return ServiceToolsBiz.getServicetools(orgCode);
        }

        @Override
        protected void onPostExecute(List<ServiceToolsModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the first record is shown, and further records are ignored.
            if (result != null && result.size() > 0) {
                tv_warning.setVisibility(View.GONE);
                sv_tools.setVisibility(View.VISIBLE);
                showTools(result.get(0));
            } else {
                tv_warning.setVisibility(View.VISIBLE);
                sv_tools.setVisibility(View.GONE);
            }
        }
    }

    //获取设施图片
    private class GetToolsAttach extends AsyncTask<Void, Void, List<installationAttachModel>> {
        private String orgCode;

        public GetToolsAttach(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected List<installationAttachModel> doInBackground(Void... params) {
            return ServiceToolsBiz.getServicetoolsAttach(orgCode);
        }

        @Override
        protected void onPostExecute(List<installationAttachModel> result) {
            super.onPostExecute(result);
            // With no attachments ll_attach is left untouched and strings stays null, so no viewer
            // can open.
            if (result != null && result.size() > 0) {
                showAttach(result);
            }
        }
    }
}
