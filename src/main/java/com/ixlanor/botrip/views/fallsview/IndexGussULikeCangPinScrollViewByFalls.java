/*
 * Pull-to-refresh scroll view that arranges CangpinModel items in two columns, scaling each cover
 * to the column width while keeping its proportions. Data arrives through initData2, and the first
 * changed layout stores the column views and width; both are needed before loadMoreFalls runs.
 * loadMoreFalls creates one background task per item, and each task learns the cover size from its
 * header. Back on the UI thread, the task builds the item view and places it in whichever column
 * has the smaller running height.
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
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.BitmapUtilities;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.views.IndexCangPinView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IndexGussULikeCangPinScrollViewByFalls extends PullToRefreshScrollView {

    /**
     * 记录所有正在下载或等待下载的任务。
     */
    private static Set<LoadFallsTask> taskCollection;

    /**
     * 每页要加载的图片数量
     */
    public static final int PAGE_SIZE = 5;

    /**
     * ScrollView滚到的当前的Y坐标。
     */
    private static int lastScrollY = -1;

    /**
     * 记录当前的页数。
     */
    private int page = 1;

    /**
     * 每一列的宽度。
     */
    private int columnWidth;

    /**
     * 记录第一列的高度。
     */
    private int firstColumnHeight;

    /**
     * 记录第二列的高度。
     */
    private int secondColumnHeight;

    /**
     * 当前是否已加载过一次布局，在onLayout中变为true。防止onLayout多次加载数据。
     */
    private boolean loadOnce;

    /**
     * 子ScrollView。
     */
    private View scrollLayout;

    /**
     * 子ScrollView的高度。
     */
    private static int scrollViewHeight;

    /**
     * 第一列的布局。
     */
    private LinearLayout firstColumn;

    /**
     * 第二列的布局。
     */
    private LinearLayout secondColumn;

    /**
     * 存放展示数据容器。
     */
    private List<IndexCangPinView> imageViewList = new ArrayList<IndexCangPinView>();

    private String province = "";
    private String city = "北京";
    private String museumName = "";
   /**
    * Assigned by initData2 and iterated on every loadMoreFalls call; if it is still null, the
    * for-each throws NullPointerException.
    */
   private List<CangpinModel> cangpinModels;


    /**
     * ScrollView的构造函数。
     *
     * @param context
     * @param attrs
     */
    public IndexGussULikeCangPinScrollViewByFalls(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because taskCollection is static, building another instance swaps in a fresh set that
        // every instance then shares.
        taskCollection = new HashSet<LoadFallsTask>();
    }


    /**
     *
     * 给数据源赋值
     */

    public  void initData2(List<CangpinModel> cangpinModels){
        this.cangpinModels = cangpinModels;


    }
    /**
     * 进行一些关键性的初始化操作，获取ScrollView的高度、子布局以及列的宽度。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Captured once, on the first layout that reports a change; columnWidth does not follow
        // later size changes.
        if (changed && !loadOnce) {
            scrollViewHeight = getHeight();
            scrollLayout = getChildAt(0);
            firstColumn = (LinearLayout) findViewById(R.id.left_column);
            secondColumn = (LinearLayout) findViewById(R.id.right_column);
            // Taken after super.onLayout has placed the children; the same width sizes items in
            // either column.
            columnWidth = firstColumn.getWidth();
            loadOnce = true;
        }
    }

    /**
     * 开始下载图片，并将图片展示到界面上
     */
    public void loadMoreFalls(int type) {
        // Requires external storage to be in the MEDIA_MOUNTED state, otherwise the call returns
        // without doing anything.
        if (hasSDCard()) {
            // With type 1, old tasks are cancelled without interrupting them; a cancelled
            // AsyncTask gets onCancelled rather than onPostExecute, so none of their items is
            // added. The columns and counters are then cleared. Other types keep the current items
            // and add below them.
            if (type == 1) {
                page = 1;
                for (LoadFallsTask oldTask : taskCollection) {
                    oldTask.cancel(false);
                }
                taskCollection.clear();
                firstColumn.removeAllViews();
                secondColumn.removeAllViews();
                firstColumnHeight = 0;
                secondColumnHeight = 0;
            }

            // Every model in the list gets its own task; PAGE_SIZE plays no part here.
            for (CangpinModel cangpinModel : cangpinModels) {
                LoadFallsTask task = new LoadFallsTask(cangpinModel);
                taskCollection.add(task);
                task.execute();
            }
        }
    }

    /**
     * 异步获取图片尺寸并添加到布局的任务。
     */
    class LoadFallsTask extends AsyncTask<Void, Void, CangpinModel> {
        private CangpinModel cangpinModels = null;
        private String url = "";
        public LoadFallsTask(CangpinModel cangpinModels) {
            this.cangpinModels = cangpinModels;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CangpinModel doInBackground(Void... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            //first. turn the inJustDecodeBounds to true
            options.inJustDecodeBounds = true;
            // When the task holds no model, no download happens and null is returned, which
            // onPostExecute skips.
            if(cangpinModels!=null) {
                String Picdata = cangpinModels.getCover();
                url = Picdata;
                try {
                    url = Picdata;
                    InputStream in = new URL(url).openStream();
                    try {
                        // inJustDecodeBounds makes this call parse only the image header, without
                        // allocating a bitmap; outWidth and outHeight are set to -1 when decoding
                        // fails.
                        BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        in.close();
                    }

                    int imgw = options.outWidth;
                    Log.e("imgw-----:", imgw + "");

                    int imgh = options.outHeight;
                    Log.e("imgh-----:", imgh + "");

                    cangpinModels.setWidth(imgw);

                    cangpinModels.setHeight(imgh);
                } catch (IOException ioE) {
                    // An IOException leaves the model's earlier width and height in place, and the
                    // model is still returned for display.
                    ioE.printStackTrace();
                }
            }

            return cangpinModels;
        }

        @Override
        protected void onPostExecute(CangpinModel cangpinModels) {
            if (cangpinModels != null) {
                addFalls(cangpinModels,url);
            }
            taskCollection.remove(this);
        }

        /**
         * 创建对象并添加到布局中。
         */
        private void addFalls(final CangpinModel product,String url) {
            final CangpinModel data = product;
            LinearLayout.LayoutParams params;
            LinearLayout lytItem = new LinearLayout(getContext());
            BitmapUtilities bitmapUtilities = new BitmapUtilities();
            // Applied to every side of the wrapper later, so the image width loses twice this
            // value.
            int itemPadding = bitmapUtilities.dip2px(getContext(), 4);
            LinearLayout.LayoutParams lytItemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            IndexCangPinView mCangPinView = new IndexCangPinView(getContext());
            int imagew = product.getWidth();
            int imageh = product.getHeight();
            int scaleWidth = columnWidth - (itemPadding * 2);
            // Height follows the cover's ratio at the padded column width. For example, a 400x600
            // cover in a 300-wide column with itemPadding 8 gives width 284 and height 600 / 400 *
            // 284 = 426. A zero width turns the result into Infinity or NaN, which casts to
            // Integer.MAX_VALUE or 0.
            double scaleHeight = imageh * 1.0 / imagew * scaleWidth;
            params = new LinearLayout.LayoutParams(scaleWidth, (int) scaleHeight);
            mCangPinView.imageView.setLayoutParams(params);
            Log.e("Pic-----:", url + "");
            mCangPinView.tv_cangpin_mesuemname.setText(product.getOrgCodeName());
            mCangPinView.tv_cangpin_title.setText(product.getName());

           mCangPinView.setUserInteractions(product.getCommentNum(),product.getPraiseNum(),product.getCollectNum());
            // With fit(), Picasso resizes to the image view's fixed layout size; one drawable is
            // used both while loading and on error.
            Picasso.with(BoApplication.getContext()).load(url).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(mCangPinView.imageView);
            // Mode 0 is MeasureSpec.UNSPECIFIED, letting each view report its natural size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            lytItem.setOrientation(LinearLayout.VERTICAL);
            lytItem.addView(mCangPinView);
            mCangPinView.measure(widthSpec, heightSpec);
            lytItem.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            lytItem.measure(widthSpec, heightSpec);
            lytItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DianCangDetailActivity.class);
                    intent.putExtra("cangpin", data.getId() + "");
                    Log.e("cangpin", data.getDescription() + "");
                    getContext().startActivity(intent);
                }
            });
            // The padded measured height of the wrapper picks the column and is added to that
            // column's total.
            LinearLayout whichColumn = findColumnToAdd(mCangPinView, lytItem.getMeasuredHeight());
            whichColumn.addView(lytItem);
            imageViewList.add(mCangPinView);
        }

        /**
         * 找到此时应该添加图片的一列。原则就是对两列的高度进行判断，当前高度最小的一列就是要添加图片的一列。
         *
         * @return 应该添加图片的一列。
         */
        private LinearLayout findColumnToAdd(IndexCangPinView mCangPinView,
                                             int imageHeight) {
            // On equal heights the first column wins. The tags store where the item starts and
            // ends within its column. For example, with heights 120 and 120 and a 200-high item,
            // the first column is chosen, its tags are 120 and 320, and its total becomes 320.
            if (firstColumnHeight <= secondColumnHeight) {
                mCangPinView.setTag(R.string.border_top, firstColumnHeight);
                firstColumnHeight += imageHeight;
                mCangPinView.setTag(R.string.border_bottom,
                        firstColumnHeight);
                return firstColumn;
            } else {
                mCangPinView.setTag(R.string.border_top, secondColumnHeight);
                secondColumnHeight += imageHeight;
                mCangPinView.setTag(R.string.border_bottom,
                        secondColumnHeight);
                return secondColumn;
            }
        }

    }

    /**
     * 检查手机上是否安装了SD卡
     *
     * @return
     */
    private boolean hasSDCard() {
        // True only when the storage state string equals MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

}
