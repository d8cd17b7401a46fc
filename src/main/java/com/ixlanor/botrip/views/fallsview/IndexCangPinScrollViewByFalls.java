/*
 * Pull-to-refresh scroll view that fills two columns with CangpinModel items, each sized to its
 * cover image's proportions. initData2 supplies the list and the first changed onLayout caches
 * both columns and their width, so both must happen before loadMoreFalls, which starts one
 * LoadFallsTask per item. Each task fetches only the image header in the background, then on the
 * UI thread builds the item view and appends it to the shorter column, updating running column
 * heights held by the outer view.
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

public class IndexCangPinScrollViewByFalls extends PullToRefreshScrollView {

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
    * Set only by initData2; loadMoreFalls walks it on every call, and a for-each over null throws
    * NullPointerException.
    */
   private List<CangpinModel> cangpinModels;


    /**
     * ScrollView的构造函数。
     *
     * @param context
     * @param attrs
     */
    public IndexCangPinScrollViewByFalls(Context context, AttributeSet attrs) {
        super(context, attrs);
        // taskCollection is static, so each new instance replaces the set and all instances then
        // share the newest one.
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
        // Only the first changed layout is captured; later resizes leave columnWidth at its first
        // value.
        if (changed && !loadOnce) {
            scrollViewHeight = getHeight();
            scrollLayout = getChildAt(0);
            firstColumn = (LinearLayout) findViewById(R.id.left_column);
            secondColumn = (LinearLayout) findViewById(R.id.right_column);
            // Read after super.onLayout so the left column already has its laid-out width; items
            // in both columns are sized from it.
            columnWidth = firstColumn.getWidth();
            loadOnce = true;
        }
    }

    /**
     * 开始下载图片，并将图片展示到界面上
     */
    public void loadMoreFalls(int type) {
        // Nothing happens unless external storage reports MEDIA_MOUNTED.
        if (hasSDCard()) {
            // Type 1 reloads from scratch. cancel(false) lets a running download finish, but
            // AsyncTask then calls onCancelled instead of onPostExecute, so stale items never
            // reach the columns. Any other type appends below what is already shown.
            if (type == 1) {
                for (LoadFallsTask oldTask : taskCollection) {
                    oldTask.cancel(false);
                }
                taskCollection.clear();
                page = 1;
                firstColumn.removeAllViews();
                secondColumn.removeAllViews();
                firstColumnHeight = 0;
                secondColumnHeight = 0;
            }

            // A task is started for every model in the list, with no page slicing.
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
            // A null model is returned as null and later dropped by onPostExecute.
            if(cangpinModels!=null) {
                String Picdata = cangpinModels.getCover();
                url = Picdata;
                try {
                    url = Picdata;
                    InputStream in = new URL(url).openStream();
                    try {
                        // With inJustDecodeBounds set, decodeStream reads only the header,
                        // allocates no bitmap and fills outWidth and outHeight, which are -1 if
                        // decoding fails.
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
                    // After a stream error the model keeps its earlier size and is still returned,
                    // so its item is still added.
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
            // This padding goes on all four sides of the wrapper, which is why it is subtracted
            // twice from the column width.
            int itemPadding = bitmapUtilities.dip2px(getContext(), 4);
            LinearLayout.LayoutParams lytItemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            IndexCangPinView mCangPinView = new IndexCangPinView(getContext());
            int imagew = product.getWidth();
            int imageh = product.getHeight();
            int scaleWidth = columnWidth - (itemPadding * 2);
            // Keeps the cover's aspect ratio at the column's inner width. For example, columnWidth
            // 360, itemPadding 8 and an 800x600 cover give scaleWidth 344 and scaleHeight 600 /
            // 800 * 344 = 258. A zero width yields Infinity or NaN here, which the int cast turns
            // into Integer.MAX_VALUE or 0.
            double scaleHeight = imageh * 1.0 / imagew * scaleWidth;
            params = new LinearLayout.LayoutParams(scaleWidth, (int) scaleHeight);
            mCangPinView.imageView.setLayoutParams(params);
            Log.e("Pic-----:", url + "");
            mCangPinView.tv_cangpin_mesuemname.setText(product.getOrgCodeName());
            mCangPinView.tv_cangpin_title.setText(product.getName());

            String startTimre = product.getStartTime();

            if(startTimre!=null && !"".equals(startTimre)) {

                // Only the part before the first '-' is shown, in parentheses, so "1700-1800"
                // becomes "(1700)". A null or empty start time hides the view instead.
                String s[] = startTimre.split("-");

                mCangPinView.tv_cangpin_time.setText("(" + s[0] + ")");
            }else{
                mCangPinView.tv_cangpin_time.setVisibility(View.GONE);
            }
            mCangPinView.setUserInteractions(product.getCommentNum(),product.getPraiseNum(),product.getCollectNum());
            // fit() makes Picasso scale to the image view's size, which the params above fix; the
            // same drawable serves as both placeholder and error image.
            Picasso.with(BoApplication.getContext()).load(url).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(mCangPinView.imageView);
            // Mode 0 is MeasureSpec.UNSPECIFIED, so the views are measured at their natural size,
            // with the image at its fixed params.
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
            // The wrapper's measured height, padding included, decides the column and is added to
            // that column's running total.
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
            // Ties go to the first column, so the first two items land left and then right. The
            // tags hold the item's top and bottom offsets in its column. For example, with heights
            // 300 and 0 and a 250-high item, the second column is chosen, its tags are 0 and 250,
            // and its total becomes 250.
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
        // Compares the external storage state with MEDIA_MOUNTED; states such as removed or
        // read-only give false.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

}
