/*
 * Lays product entries out in two vertical columns inside a pull-to-refresh scroll view, always
 * appending each new item to whichever column is currently shorter. The caller stores a list with
 * initData2 and then calls loadMoreFalls, and onLayout must already have run, because it looks up
 * the two column layouts and reads their width. For each model a LoadFallsTask opens the cover URL
 * in the background and decodes only the image bounds, recording width and height on the model.
 * Its onPostExecute then builds an IndexWenchuangView scaled to the column width, starts a Picasso
 * image load, measures the item and appends it; tapping the item opens wenchuangDetailActivity
 * with the product id.
 */
package com.ixlanor.botrip.views.fallsview;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.wenchuangDetailActivity;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.BitmapUtilities;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.ixlanor.botrip.views.IndexWenchuangView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 将文创在首页瀑布流的形式展示出来。
 * Displays the product in the front of home page  is shown in the form of waterfall flow.
 */

public class IndexGussULikewenchuangScrollViewByFalls extends PullToRefreshScrollView {
	public static final int PAGE_SIZE = 5;
	private LinearLayout firstColumn;
    private LinearLayout secondColumn;
    private List<IndexWenchuangView> imageViewList = new ArrayList<IndexWenchuangView>();
    /**
     * Static, so one set is shared by every instance of this class, and each constructor call
     * replaces it with a new empty set. A task is in it from execute until its own onPostExecute
     * removes it, which lets a type 1 reload cancel those still pending.
     */
    private static Set<LoadFallsTask> taskCollection;
    /**
     * Set on the first layout that reports a change, so the column lookup and width read happen
     * only once.
     */
    private boolean loadOnce;
    /**
     * Width in pixels of the left column, captured in onLayout; items in both columns are sized
     * against this one value.
     */
    private int columnWidth;
    /**
     * Running totals of measured item heights, used by findColumnToAdd to pick the shorter column
     * and reset to 0 on a type 1 reload.
     */
    private int firstColumnHeight;
    private int secondColumnHeight;
    private int page = 1;
    private String province = "";
    private String city = "北京";
    private String museumName = "";
    private List<GetWenChuangListmodel> cangpinModels;
    //滚动条的Y值
    private static int lastScrollY = -1;

    //页面的滚动高度
    private static int scrollViewHeight = 0;
    //滚动的内容布局
    private View scrollLayout;

    public IndexGussULikewenchuangScrollViewByFalls(Context context, AttributeSet attrs) {
        super(context, attrs);
        taskCollection = new HashSet<LoadFallsTask>();
    }

    /**初始化数据*/
    public void initData2(List<GetWenChuangListmodel> cangpinModels) {
        // Only keeps the reference; nothing is loaded until loadMoreFalls walks this list, so it
        // must be set before that call.
        this.cangpinModels = cangpinModels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Column views have a real width only after layout, so the first changed layout is where
        // columnWidth is taken; later layouts keep that value.
        if (changed && !loadOnce) {
            scrollViewHeight = getHeight();
            scrollLayout = getChildAt(0);
            //findViewByid
            firstColumn = (LinearLayout) findViewById(R.id.left_column);
            secondColumn = (LinearLayout) findViewById(R.id.right_column);
            columnWidth = firstColumn.getWidth();
            loadOnce = true;
        }
    }

    /**
     * 展示新瀑布流
     * 
     */
    public void loadMoreFalls(int type) {
        // When external storage is not mounted the call does nothing, not even the reset.
        if (hasSDCard()) {
        	// Type 1 starts over: cancel pending tasks, empty both columns and zero their heights;
        	// any other type appends the current list below existing items.
        	if( type == 1 ){
	        	  page=1;
	        	  for (LoadFallsTask pending : taskCollection) {
	        		  // With cancel(false) a running download may finish, but AsyncTask then calls
	        		  // onCancelled instead of onPostExecute, so its item is never added.
	        		  pending.cancel(false);
	        	  }
	        	  // Needed because cancelled tasks never reach onPostExecute, where tasks normally
	        	  // remove themselves.
	        	  taskCollection.clear();
	        	  firstColumn.removeAllViews();
	              secondColumn.removeAllViews();
	              firstColumnHeight = 0;
	              secondColumnHeight = 0;
        	}
        	
            //根据返回的数据
            for(GetWenChuangListmodel model :cangpinModels){
            	 LoadFallsTask task = new LoadFallsTask(model);
                 taskCollection.add(task);
                 task.execute();
            }
        } 
    }
    /**
    * 检查是否可以从SD卡中读取图片
    * 
    */ 
    private boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * 异步下载图片的任务
     */
    class LoadFallsTask extends AsyncTask<Void, Void, GetWenChuangListmodel> {
        /**
         * 图片的URL地址
         */
        private String url = "";
        private GetWenChuangListmodel cangpinModels = null;
        public LoadFallsTask(GetWenChuangListmodel cangpinModel) {
            this.cangpinModels = cangpinModel;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected GetWenChuangListmodel doInBackground(Void... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight from the image header without
            // allocating pixels, so the cover is measured but not kept.
            options.inJustDecodeBounds = true;
            if(cangpinModels != null) {
                String picdata = cangpinModels.getCover();
                url =picdata;
                try {
                    url =picdata;
                    // The network read runs on the background thread, and the finally block closes
                    // the stream even if decoding throws.
                    InputStream is = new URL(url).openStream();
                    try {
                        BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        is.close();
                    }
                    int imgw = options.outWidth;
                    Log.e("imgw-----:", ""+ imgw);
                    int imgh = options.outHeight;
                    Log.e("imgh-----:", ""+ imgh);
                    cangpinModels.setWidth(imgw);
                    cangpinModels.setHeight(imgh);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returns the same model it was built with; the result is null only if the task was
            // created with null.
            return this.cangpinModels;
        }

        @Override
        protected void onPostExecute(GetWenChuangListmodel cangpinModel) {
            if (cangpinModel != null) {
                addFalls(cangpinModel, url);
            }
            // Runs on the UI thread whether or not an item was added, so the set holds only
            // unfinished tasks.
            taskCollection.remove(this);
        }

        private void addFalls(final GetWenChuangListmodel product, String url) {
            LinearLayout lytItem = new LinearLayout(getContext());
            BitmapUtilities mBitmapUtilities = new BitmapUtilities();
            int itemPadding = mBitmapUtilities.dip2px(getContext(), 4);
            // Image width is the column width minus left and right padding: a 360 px column with
            // 12 px padding gives 336 px.
            int scaleWidth = columnWidth - itemPadding * 2;
            // Keeps the cover's aspect ratio: an 800 px tall, 600 px wide cover at scaleWidth 336
            // gives 800 / 600 * 336 = 448 px.
            int scaledHeight = (int) (product.getHeight() * 1.0 / product.getWidth() * scaleWidth);
            //图片要显示的大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleWidth, scaledHeight);
            LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final IndexWenchuangView mCangPinView = new IndexWenchuangView(getContext());
            mCangPinView.imageView.setLayoutParams(params);
            Log.e("Pic-----:", url + "");
            // A start price of exactly "0.0" shows a no-price label instead of the number.
            if(product.getPriceStart().equals("0.0")){
            	mCangPinView.tv_price.setText("暂无价格");
            }else{
            	mCangPinView.tv_price.setText(product.getPriceStart());
            }
            mCangPinView.tv_wenchuang_mesuemname.setText(product.getName());
            mCangPinView.setUserInteractions(product.getCommentNum(), product.getCollectNum(), product.getOrgCodeName(), product.getPraiseNum());

            // Picasso loads asynchronously and fit() sizes the bitmap to the ImageView's laid-out
            // size; zhanwei shows while loading and on error.
            Picasso.with(BoApplication.getContext())
                    .load(url)
                    .fit()
                    .error(R.drawable.zhanwei)
                    .placeholder(R.drawable.zhanwei)
                    .into(mCangPinView.imageView);

            // UNSPECIFIED specs let the item report its natural height; padding is set before
            // lytItem.measure so the measured height includes it.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            lytItem.setOrientation(LinearLayout.VERTICAL);
            lytItem.addView(mCangPinView);            
            mCangPinView.measure(w, h);
            lytItem.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            lytItem.measure(w, h);
            //监听点击文创的监听器
            lytItem.setOnClickListener(new OnClickListener() {
			    	 //点击文创的瀑布流
					@Override
					public void onClick(View v) {
	    				Intent intent = new Intent(getContext(),wenchuangDetailActivity.class);//创建Intent
	    				Bundle bundle = new Bundle();//创建一个Bundle对象
	    				// The id is sent as a string under the key "wenchuangid".
	    				bundle.putString("wenchuangid", ""+product.getId());
	    				intent.putExtras(bundle);//把bundle对象装配到intent当中
	    				getContext().startActivity(intent);//启动下一个activity
					}
			   });
            // The padded measured height is what advances the chosen column's running total.
            LinearLayout layout = findColumnToAdd(mCangPinView, lytItem.getMeasuredHeight());
            layout.addView(lytItem);
            imageViewList.add(mCangPinView);
        }

        /**
         * Ties go to the left column. With heights 500 and 480 the right column is chosen; the
         * view gets border_top 480 and border_bottom 480 plus the item height, its vertical span
         * in that column.
         */
        private LinearLayout findColumnToAdd(IndexWenchuangView layout, int imageHeight) {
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
