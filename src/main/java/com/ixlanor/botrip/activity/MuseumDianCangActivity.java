/*
 * Shows a museum's collection categories as swipeable pages. onCreate reads the museum code from
 * the launching intent, builds the views, then runs getCategoryDataTask. That task shows a
 * progress dialog, loads the categories off the main thread through CategoryBiz, and hands them to
 * a TabPageIndicatorAdapter. Tab headers are bound only when there is more than one category, and
 * a null or empty result shows an alert message instead. onDestroy cancels the task and closes the
 * dialog.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.adapter.TabPageIndicatorAdapter;
import com.ixlanor.botrip.biz.CategoryBiz;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MuseumDianCangActivity extends BaseFragmentActivity {

    private static final String TAG = "MuseumDianCangActivity";
    private TabPageIndicator pageIndicator;
    private ViewPager viewPager;
    private CustomProgressDialog progressDialog;
    private MTittleBar diancang_tittlebar;
    private getCategoryDataTask categoryTask;

    private String orgCode = "";
    private List<CategoryModel> categoryModelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.museum_diancang_activity);
        // The launching intent must carry a Bundle under "bundle" holding "orgCode"; without that
        // bundle, extras is null and the next line throws.
        Bundle extras = getIntent().getBundleExtra("bundle");
        orgCode = extras.getString("orgCode");
        // initView has to run before the task starts, because onPreExecute shows progressDialog,
        // which is created in initView.
        initView();
        categoryTask = new getCategoryDataTask();
        categoryTask.execute(orgCode);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        diancang_tittlebar = (MTittleBar) findViewById(R.id.diancang_tittlebar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (TabPageIndicator) findViewById(R.id.tabpageindicator);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        diancang_tittlebar.setTextAndImg(R.drawable.btn_back, "馆内典藏","");
        diancang_tittlebar.setBgcolor(0);
        diancang_tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the background load, and a cancelled AsyncTask skips
        // onPostExecute, so the dialog is also dismissed here rather than left attached to a
        // finishing activity.
        if (categoryTask != null) {
            categoryTask.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    class getCategoryDataTask extends AsyncTask<String,Void,List<CategoryModel>> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected List<CategoryModel> doInBackground(String... params) {

            // Runs on a worker thread with the orgCode passed to execute; whatever it returns,
            // including null, goes to onPostExecute on the main thread.
            return CategoryBiz.getCategoryDao(params[0]);
        }

        @Override
        protected void onPostExecute(List<CategoryModel> categoryModels) {
            progressDialog.dismiss();
            if(categoryModels !=null && categoryModels.size()>0){

                // Example: with 3 categories the indicator is made visible and bound to the pager
                // as 3 tabs; with exactly 1 category only the adapter is set, so the single page
                // is shown without binding the indicator.
                if (1<categoryModels.size()){
                    FragmentPagerAdapter pagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(),categoryModels);
                    viewPager.setAdapter(pagerAdapter);
                    pageIndicator.setVisibility(View.VISIBLE);
                    pageIndicator.setViewPager(viewPager);
                }else{
                    FragmentPagerAdapter pagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(),categoryModels);
                    viewPager.setAdapter(pagerAdapter);
                }


            }else{
                // Clears any messages still queued first, so repeated failures replace the alert
                // instead of stacking it.
                Crouton.cancelAllCroutons();
                Crouton.makeText(MuseumDianCangActivity.this, "请求数据失败，可能网络太慢", Style.ALERT).show();
            }
        }

    }
}
