/*
 * Works like the first falls view, filling two columns with product items and always sending each
 * one to the shorter column, but builds IndexWenchuangView2 items and passes them no organisation
 * name. Callers set the list with initData2 and then call loadMoreFalls after the first layout has
 * found the columns and their width. Each LoadFallsTask reads the cover's size in the background,
 * then on the UI thread scales, measures and appends its item and updates the column heights. A
 * static set of unfinished tasks lets a type 1 reload cancel them before clearing the columns.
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
import com.ixlanor.botrip.views.IndexWenchuangView2;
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

public class IndexGussULikewenchuangScrollViewByFalls2 extends PullToRefreshScrollView {
	public static final int PAGE_SIZE = 5;
	private LinearLayout firstColumn;
    private LinearLayout secondColumn;
    private List<IndexWenchuangView2> imageViewList = new ArrayList<IndexWenchuangView2>();
    /**
     * Static and therefore shared by all instances of this class; every constructor call swaps in
     * a fresh empty set. Tasks stay in it until their onPostExecute runs.
     */
    private static Set<LoadFallsTask> taskCollection;
    /**
     * Guards onLayout so the columns and their width are read only once.
     */
    private boolean loadOnce;
    /**
     * Left column width in pixels, used to size items in both columns.
     */
    private int columnWidth;
    /**
     * Sum of item heights placed in each column; findColumnToAdd compares these, and a type 1
     * reload zeroes them.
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

    public IndexGussULikewenchuangScrollViewByFalls2(Context context, AttributeSet attrs) {
        super(context, attrs);
        taskCollection = new HashSet<LoadFallsTask>();
    }

    /**初始化数据*/
    public void initData2(List<GetWenChuangListmodel> cangpinModels) {
        // Only a reference is stored; loadMoreFalls later iterates it, so it must be set first.
        this.cangpinModels = cangpinModels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first changed layout is the earliest point where the columns have a width; that
        // width is kept afterwards.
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
        // Without mounted external storage nothing happens, not even the reset.
        if (hasSDCard()) {
        	// Type 1 clears everything and restarts; other values add the current list after what
        	// is shown.
        	if( type == 1 ){
	        	  page=1;
	        	  for (LoadFallsTask pending : taskCollection) {
	        		  // A task cancelled this way may still finish its download, but AsyncTask
	        		  // skips onPostExecute for it, so it adds nothing.
	        		  pending.cancel(false);
	        	  }
	        	  // Cancelled tasks cannot remove themselves, so the set is emptied here.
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
            // Only the image header is decoded, which yields the size without building a bitmap.
            options.inJustDecodeBounds = true;
            if(cangpinModels != null) {
                String picdata = cangpinModels.getCover();
                url =picdata;
                try {
                    url =picdata;
                    // The stream is closed in finally whether or not decodeStream throws.
                    InputStream in = new URL(url).openStream();
                    try {
                        BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        in.close();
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
            return this.cangpinModels;
        }

        @Override
        protected void onPostExecute(GetWenChuangListmodel cangpinModel) {
            if (cangpinModel != null) {
                addFalls(cangpinModel, url);
            }
            // Always removes itself, whether or not an item was added.
            taskCollection.remove(this);
        }

        private void addFalls(final GetWenChuangListmodel product, String url) {
            LinearLayout lytItem = new LinearLayout(getContext());
            BitmapUtilities mBitmapUtilities = new BitmapUtilities();
            int itemPadding = mBitmapUtilities.dip2px(getContext(), 4);
            int scaleWidth = columnWidth - itemPadding * 2;
            // Same aspect ratio as the cover: a 500 px wide, 250 px tall cover at scaleWidth 336
            // gives 250 / 500 * 336 = 168 px.
            int scaledHeight = (int) (product.getHeight() * 1.0 / product.getWidth() * scaleWidth);
            //图片要显示的大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleWidth, scaledHeight);
            LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final IndexWenchuangView2 mCangPinView = new IndexWenchuangView2(getContext());
            mCangPinView.imageView.setLayoutParams(params);
            Log.e("Pic-----:", url + "");
            // An exact "0.0" start price is replaced by a no-price label.
            if(product.getPriceStart().equals("0.0")){
            	mCangPinView.tv_price.setText("暂无价格");
            }else{
            	mCangPinView.tv_price.setText(product.getPriceStart());
            }
            mCangPinView.tv_wenchuang_mesuemname.setText(product.getName());
            // Unlike the first view, no organisation name is passed here.
            mCangPinView.setUserInteractions(product.getCommentNum(), product.getCollectNum(),product.getPraiseNum());

            // The placeholder shows until Picasso's asynchronous load finishes, and again if it
            // fails.
            Picasso.with(BoApplication.getContext())
                    .load(url)
                    .fit()
                    .error(R.drawable.zhanwei)
                    .placeholder(R.drawable.zhanwei)
                    .into(mCangPinView.imageView);

            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            lytItem.setOrientation(LinearLayout.VERTICAL);
            lytItem.addView(mCangPinView);            
            mCangPinView.measure(w, h);
            lytItem.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            // Measuring after setting padding makes the height used for column balancing include
            // both paddings.
            lytItem.measure(w, h);
            //监听点击文创的监听器
            lytItem.setOnClickListener(new OnClickListener() {
			    	 //点击文创的瀑布2流
					@Override
					public void onClick(View v) {
	    				Intent intent = new Intent(getContext(),wenchuangDetailActivity.class);//创建Intent
	    				Bundle bundle = new Bundle();//创建一个Bundle对象
	    				bundle.putString("wenchuangid", ""+product.getId());
	    				intent.putExtras(bundle);//把bundle对象装配到intent当中
	    				getContext().startActivity(intent);//启动下一个activity
					}
			   });
            // The padded item height decides which column grows.
            LinearLayout layout = findColumnToAdd(mCangPinView, lytItem.getMeasuredHeight());
            layout.addView(lytItem);
            imageViewList.add(mCangPinView);
        }

        private LinearLayout findColumnToAdd(IndexWenchuangView2 layout, int imageHeight) {
            // Equal heights choose the left column, so the first item always goes left; border
            // tags record the item's top and bottom offset in its column.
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
