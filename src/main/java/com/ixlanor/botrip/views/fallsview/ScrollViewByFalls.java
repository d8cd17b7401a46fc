/*
 * Shows museum collection items in two vertical columns inside a pull-to-refresh scroll view,
 * placing each new item under whichever column is currently shorter. On the first layout pass it
 * finds both columns, records the column width and requests page 1. A NetTask fetches one page of
 * item models off the UI thread. It then starts one LoadFallsTask per item, which reads only the
 * cover image's pixel size so the item can be given the right aspect ratio before Picasso loads
 * the real picture. The column heights, column width and the shared set of pending tasks are the
 * state those steps pass between them.
 */
package com.ixlanor.botrip.views.fallsview;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.biz.CangpinBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.BitmapUtilities;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;
import com.ixlanor.botrip.views.MCangPinView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScrollViewByFalls extends PullToRefreshScrollView {
    private CategoryModel categoryModel;
    private static int lastScrollY = -1;
    /**
     * 记录所有正在下载或等待下载的任务。
     */
    private static Set<LoadFallsTask> taskCollection;
    /**
     * 第一列的布局
     */
    private LinearLayout firstColumn;

    /**
     * 第二列的布局
     */
    private LinearLayout secondColumn;

    /**
     * 第一列的高度
     */
    private int firstColumnHeight;

    /**
     * 第二列的高度
     */
    private int secondColumnHeight;
    /**
     * ScrollView的子布局
     */
    private View scrollLayout;
    /**
     * ScrollView控件的高度
     */
    private static int scrollViewHeight;
    /**
     * 每一列的宽度
     */
    private int columnWidth;

    /**
     * 记录所有界面上的图片。
     */
    private List<MCangPinView> imageViewList = new ArrayList<>();

    /**
     * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
     */
    private boolean loadOnce;


    /**
     * 在UI线程中初始化本类
     *
     * @param context
     * @param attrs
     */

    public ScrollViewByFalls(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The task set is static, so every instance of this view shares one set, and each
        // constructor replaces it with a new empty one.
        taskCollection = new HashSet<>();
    }

    /**
     * Must be called before the first layout pass, because onLayout calls loadMoreFalls, which
     * reads categoryModel's org code and id.
     */
    public void initCategoryModel(CategoryModel model){
        categoryModel=model;
    }
    /**
     * 首次布局时初始化两列并加载第一页。
     */

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The column setup and the first request run once: on the first layout that reports a
        // change, and never again while loadOnce stays true.
        if (changed && !loadOnce) {
            scrollViewHeight = ScrollViewByFalls.this.getHeight();
            scrollLayout = getChildAt(0);
            firstColumn = (LinearLayout) findViewById(R.id.left_column);
            secondColumn = (LinearLayout) findViewById(R.id.right_column);
            // The width is read after super.onLayout so the left column already has its laid-out
            // size; both columns are assumed to share this width when items are scaled.
            columnWidth = firstColumn.getWidth();
            loadOnce = true;
            // Type 1 means a fresh load, so the columns are cleared and page 1 is requested.
            loadMoreFalls(1, 1);
        }
    }

    /**
     * 开始加载指定页的藏品，每页5条；type为1时先清空两列。
     */
    public void loadMoreFalls(int type, int page) {
        //判断是否有sd卡可用
        if (hasSDCard()) {
            // cancel(false) lets a running download finish, but AsyncTask then skips
            // onPostExecute, so a cancelled item is never added to the cleared columns. Both
            // heights go back to 0 so new items stack from the top again.
            if (type == 1) {
                for (LoadFallsTask pending : taskCollection) {
                    pending.cancel(false);
                }
                taskCollection.clear();
                firstColumn.removeAllViews();
                secondColumn.removeAllViews();
                firstColumnHeight = 0;
                secondColumnHeight = 0;
            }
            // Each page holds 5 items and the hall code is empty; the numeric id and page are
            // turned into strings for the request.
            new NetTask(categoryModel.getOrgCode(), "" + categoryModel.getId(), "" + page, "5", "").execute();
        }
    }

    /**
     * 检查是否有SD卡可用
     *
     * @return
     */
    private boolean hasSDCard() {
        // Only a fully mounted state counts, so media mounted read-only makes this return false
        // and nothing is loaded.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * 异步下载获取博物馆藏品的任务。
     * 参数1：机构代码
     * 参数2：所属栏目ID
     * 参数3：当前第几页
     * 参数4：每页多少条记录
     * 参数5：展厅的代码
     */
    class NetTask extends AsyncTask<String, Void, List<CangpinModel>> {
        /**
         * 机构代码
         */
        private String orgCode;
        /**
         * 所属栏目ID
         */
        private String categoryInfoId;
        /**
         * 当前第几页
         */
        private String pageIndex;
        /**
         * 每页多少条记录
         */
        private String pageRows;

        /**
         * 展厅编码
         */
        private String hallId;

        /**
         * execute() is called with no arguments, so doInBackground takes all its inputs from these
         * fields rather than from its params.
         */
        public NetTask(String orgCode, String categoryInfoId, String pageIndex, String pageRows, String hallId) {
            this.orgCode = orgCode;
            this.categoryInfoId = categoryInfoId;
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.hallId = hallId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CangpinModel> doInBackground(String... params) {

            // Runs on a worker thread; the list is then delivered to onPostExecute on the UI
            // thread.
            List<CangpinModel> cangpinModel = CangpinBiz.getCategoryDao(orgCode, categoryInfoId, pageIndex, pageRows, hallId);
            return cangpinModel;
        }

        @Override
        protected void onPostExecute(List<CangpinModel> cangpinModels) {
            // Each item gets its own task, and the task is recorded first so a later type-1 reload
            // can cancel it. A null or empty page shows a "no more data" message instead.
            if (cangpinModels != null && cangpinModels.size() > 0) {
                for (CangpinModel model : cangpinModels) {
                    LoadFallsTask loadFallsTask = new LoadFallsTask(model);
                    taskCollection.add(loadFallsTask);
                    loadFallsTask.execute();
                }
            } else {
                BoApplication.toaskMessage("没有更多数据");
            }

        }
    }

    /**
     * 异步下载图片的任务。
     *
     */
    class LoadFallsTask extends AsyncTask<Void, Void, CangpinModel> {

        private CangpinModel cangpinModels = null;
        private String url = "";

        /**
         * Holds one item model. Its background step fills in the cover's width and height, and its
         * UI step adds the finished item to a column.
         */
        public LoadFallsTask(CangpinModel cangpinModel) {
            cangpinModels = cangpinModel;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected CangpinModel doInBackground(Void... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//如果设置为true，解析器将返回一个null的bmp但返回带有图片的宽度、高度和MIME类型的信息，这使得我们已经够读取到它已经没有内存开销。
            if (cangpinModels != null) {
                String picdata = cangpinModels.getCover();
                url = picdata;
                try {
                    url = picdata;
                    // Only the image header is decoded here, to get its size; the full picture is
                    // fetched again later by Picasso.
                    InputStream is = new URL(url).openStream();
                    try {
                        BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        is.close();
                    }
                    int imgw = options.outWidth;
                    Log.e("imgw-----:", "" + imgw);
                    int imgh = options.outHeight;
                    Log.e("imgw-----:", "" + imgh);
                    cangpinModels.setWidth(imgw);
                    cangpinModels.setHeight(imgh);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return cangpinModels;
        }

        @Override
        protected void onPostExecute(CangpinModel cangpinModel) {
            // The task removes itself from the shared set whether or not an item was added.
            if (cangpinModel != null) {
                addFalls(cangpinModel, url);
            }
            taskCollection.remove(this);
        }

        /**
         * 将图片按照宽和高显示在ScrollView
         *
         * @param product
         * @param url
         */
        private void addFalls(CangpinModel product, final String url) {
            final CangpinModel data = product;
            final LinearLayout lytItem = new LinearLayout(getContext());

            BitmapUtilities bu = new BitmapUtilities();
            int itemPadding = bu.dip2px(ScrollViewByFalls.this.getContext(), 4);
            // The image gets the column width minus padding on both sides, for example 360 - 2 ×
            // 12 = 336 px when the padding converts to 12 px.
            int scaleWidth = columnWidth - (itemPadding * 2);
            // Keeps the cover's aspect ratio. An 800×600 cover in a 336 px slot gets (600 / 800) ×
            // 336 = 252 px of height.
            int scaledHeight = (int) ((product.getHeight() * 1.0 / product.getWidth()) * scaleWidth);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(scaleWidth, scaledHeight);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final MCangPinView mCangPinView = new MCangPinView(getContext());
            mCangPinView.imageView.setLayoutParams(param);

            Log.e("Pic-----:", url + "");
            mCangPinView.tv_cangpin_title.setText(product.getName());
            String years = product.getStartTime();
            if (years == null || "".equals(years)) {
                mCangPinView.tv_cangpin_tiem.setVisibility(View.GONE);
            } else {
                // Only the part before the first dash is shown, so "1368-01-01" becomes "(1368)".
                String[] year = years.split("-");
                mCangPinView.tv_cangpin_tiem.setText("(" + year[0] + ")");
            }

            mCangPinView.m_cangpin_users.setInteractionInfo(product.getCommentNum(), product.getPraiseNum(), product.getCollectNum());

            // fit() scales the picture to the image view's fixed size set above; the placeholder
            // is shown while loading and again if loading fails.
            Picasso.with(BoApplication.getContext()).load(url).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei)
                    .into(mCangPinView.imageView);

            // UNSPECIFIED specs let the item report its natural height. lytItem is measured after
            // its padding is set, so its measured height includes the top and bottom padding.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            lytItem.setOrientation(LinearLayout.VERTICAL);
            lytItem.addView(mCangPinView);

            mCangPinView.measure(w, h);
            lytItem.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            lytItem.measure(w, h);

            lytItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ScrollViewByFalls.this.getContext(), DianCangDetailActivity.class);
                    // The detail screen receives the item id as a string under the key "cangpin".
                    intent.putExtra("cangpin", ""+data.getId());
                    Log.e("cangpin", data.getDescription() + "");
                    getContext().startActivity(intent);
                }
            });

            // The measured height of the whole item moves that column's running height forward,
            // which decides where the next item goes.
            LinearLayout layout = findColumnToAdd(mCangPinView, lytItem.getMeasuredHeight());
            layout.addView(lytItem);
            imageViewList.add(mCangPinView);
        }

        /**
         * 找到此时应该添加图片的一列。原则就是对两列的高度进行判断，
         * 当前高度最小的一列就是应该添加的一列。
         *
         */
        private LinearLayout findColumnToAdd(MCangPinView layout, int imageHeight) {
            // On a tie the first column wins. With heights 600 and 400 the item goes to the second
            // column, its top tag is 400 and its bottom tag is 400 plus the item height.
            if (firstColumnHeight <= secondColumnHeight) {
                layout.setTag(R.string.border_top, firstColumnHeight);
                firstColumnHeight += imageHeight;
                layout.setTag(R.string.border_bottom, firstColumnHeight);
                return firstColumn;
            } else {
                layout.setTag(R.string.border_top, secondColumnHeight);
                secondColumnHeight += imageHeight;
                layout.setTag(R.string.border_bottom, secondColumnHeight);
                return secondColumn;
            }
        }
    }
}
