/*
 * Shows a list of museums for a city and location passed in the launching intent's "info" bundle
 * and returns the one the user picks. On create, NetTask fetches the full list through OrgInfoBiz
 * behind a progress dialog and hands it to ListAdapter. ListAdapter also builds the
 * letter-to-position index that the side letter bar and section headers use. Each edit of the
 * search box starts NetTask2 with the typed keyword and shows its matches in a second list. A tap
 * on either list returns name, org code and city with result code 5 and closes the screen. Letter
 * touches and list scrolling show a floating overlay label that a Handler hides one second later.
 */
package com.ixlanor.botrip.activity.mesumlist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.BaseActivity;
import com.ixlanor.botrip.biz.OrgInfoBiz;
import com.ixlanor.botrip.common.DB.DBHelper;
import com.ixlanor.botrip.common.DB.DatabaseHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.PingYinUtil;
import com.ixlanor.botrip.model.City;
import com.ixlanor.botrip.model.OrgInfoModel.OrgInfoModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.citylist.MuseumLetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 博物馆选择界面,其中包含了搜索框，用户可输入关键字查询博物馆
 */
public class MuseumListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private MTittleBar mtitle;
    private ListView personList;
    /**
     * Holds the current keyword matches; NetTask2 clears and refills this same list object, and
     * the result list's click handler reads it by position.
     */
    private List<OrgInfoModel> city_result = null;
    /**
     * NetTask appends each non-empty load here, and the full list's click and scroll handlers
     * index it by row position.
     */
    private List<OrgInfoModel> allCity_lists;  //所有博物馆的List
    /**
     * Stays null until setAdapter installs a ListAdapter after the first successful load.
     */
    private BaseAdapter adapter;
    private ListView resultList;
    private ResultListAdapter resultListAdapter;
    private EditText sh;
    private TextView tv_noresult;
    private DatabaseHelper helper;
    /**
     * The "info" extra; getResultCityList reads its "cityName", "latitude" and "longtitude" keys
     * for every keyword search.
     */
    Bundle resultAddrInfo;
    /**
     * Shown only around NetTask's initial load, not during keyword searches.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.museum_main);
        Bundle addrinfo = getIntent().getBundleExtra("info");
        if (addrinfo != null) {
            this.resultAddrInfo = addrinfo;
        }
        progressDialog = CustomProgressDialog.createDialog(this);
        // Touching outside cannot close the dialog, so it stays up until NetTask.onPostExecute
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        rl_view = (RelativeLayout) findViewById(R.id.rl_view);
        mtitle = (MTittleBar) findViewById(R.id.mtitle);
        personList = (ListView) findViewById(R.id.list_view);
        allCity_lists = new ArrayList<OrgInfoModel>();
        city_result = new ArrayList<OrgInfoModel>();
        resultList = (ListView) findViewById(R.id.search_result);
        this.sh = (EditText) findViewById(R.id.sh);
        this.tv_noresult = (TextView) findViewById(R.id.tv_noresult);
        helper = new DatabaseHelper(this);

        //初始化头部标题栏,包含返回
        mtitle.setTextAndImg(R.drawable.icon_close, "博物馆选择", "");
        mtitle.setBgcolor(Color.parseColor("#1295ED"));
        // Closing without calling setResult returns RESULT_CANCELED to the caller.
        mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        mtitle.setVisibility(View.VISIBLE);

        /* 编辑框的内容实时改变 */
        sh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString() == null) {
                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);

                } else {
                    // Newlines are removed so pasted multi-line text is sent as one keyword.
                    String s2 = s.toString().replace("\n", "");
                    // The letter bar and full list are hidden on every edit;
                    // NetTask2.onPostExecute then decides whether the result list or the no-result
                    // text is shown.
                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    getResultCityList(s2, resultAddrInfo);  //按关键字查找当前城市下的博物馆

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //加载字母列表
        letterListView = (MuseumLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Starts empty, so letter touches do nothing until a ListAdapter constructor replaces this
        // map with a filled one.
        alphaIndexer = new HashMap<String, Integer>();
        // Created on the UI thread, so the overlay hide posted here runs on the main looper and
        // may touch views.
        handler = new Handler();
        overlayThread = new OverlayThread();
        isNeedFresh = true;
        // The position indexes allCity_lists rather than the adapter's own list, so both must hold
        // the same rows in the same order.
        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mesuemName",
                        allCity_lists.get(position).getName());
                bundle.putString("orgCode",
                        allCity_lists.get(position).getOrgCode());
                bundle.putString("cityName",
                        allCity_lists.get(position).getCity());
                intent.putExtras(bundle);
                Log.e("博物馆信息", "result:" + bundle.getString("orgCode"));
                // Result code 5 with the keys "mesuemName", "orgCode" and "cityName" is what the
                // caller receives; the result list uses the same code and keys.
                setResult(5, intent);
                finish();
            }
        });
        personList.setAdapter(adapter);
        // The activity itself listens to scrolling so it can show the overlay's initial for the
        // top visible row.
        personList.setOnScrollListener(this);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mesuemName", city_result.get(position).getName());
                bundle.putString("orgCode", city_result.get(position).getOrgCode());
                bundle.putString("cityName", city_result.get(position).getCity());
                intent.putExtras(bundle);
                Log.e("博物馆名称", "result:" + bundle.getString("orgCode"));
                setResult(5, intent);
                finish();
            }
        });

        // The overlay must be added before any letter touch or scroll uses it and before onDestroy
        // removes it.
        initOverlay();
        if (addrinfo != null) {
            String city = addrinfo.getString("cityName");
            // The value 全国 is replaced by an empty city, both for this first query and in the
            // bundle, so later keyword searches also send an empty city.
            if ("全国".equals(city)) {
                city = "";
                addrinfo.putString("cityName", "");
            }
            // The first load sends an empty province and an empty keyword, filtering only by city
            // and coordinates.
            new NetTask("", city, "", addrinfo.getString("latitude"), addrinfo.getString("longtitude")).execute();
        }
    }


    /**
     * Orders City entries by the first character of getPinyi alone; ties return 0, and
     * Collections.sort is stable, so tied entries keep their query order.
     */
    Comparator comparator = new Comparator<City>() {    // 实现接口，自定义比较器

        @Override
        public int compare(City arg0, City arg1) {
            String a = arg0.getPinyi().substring(0, 1);
            String b = arg1.getPinyi().substring(0, 1);
            int flag = a.compareTo(b);
            if (flag == 0) { // 首字母相等
                a = arg0.getPinyi().substring(0, 1);
                b = arg1.getPinyi().substring(0, 1);
                flag = a.compareTo(b);
            }
            return flag;
        }

    };

    private ArrayList<City> getCityList() {
        DBHelper myDbHelp = new DBHelper(this);
        SQLiteDatabase db;
        City city;
        ArrayList<City> cities = new ArrayList<City>();
        try {
            myDbHelp.createDataBase();
            db = myDbHelp.getWritableDatabase();
            Cursor cs = db.rawQuery("select * from city", null);
            while (cs.moveToNext()) {
                city = new City(cs.getString(1), cs.getString(2));
                cities.add(city);
            }
            cs.close();
            db.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(cities, comparator);  // 排序
        return cities;
    }

    private void getResultCityList(String source, Bundle addrinfo) {
        // Keyword search uses the same city and coordinates as the initial load, with an empty
        // province.
        NetTask2 task = new NetTask2("", addrinfo.getString("cityName"), source, addrinfo.getString("latitude"), addrinfo.getString("longtitude"));
        task.execute();
    }

    //设置适配器
    private void setAdapter(List<OrgInfoModel> list) {
        // Creating a ListAdapter also rebuilds the activity's alphaIndexer and sections as a side
        // effect.
        adapter = new ListAdapter(this, list);
        personList.setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending hide first keeps it from running against an overlay that has
        // already been removed.
        handler.removeCallbacks(overlayThread);
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
    }

    //	初始化汉语拼音首字母弹出提示框
    private void initOverlay() {
        // Set before the overlay exists; onScroll checks this flag before writing to the overlay.
        mReady = true;
        overlay = (TextView) LayoutInflater.from(this).inflate(
                R.layout.city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Wrap-content, not focusable and not touchable, so the label floats over the list while
        // touches pass through to the views below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    //获取汉语拼音的首字母
    private String getAlpha(String str) {
        String sortStr;
        if (str == null) {
            sortStr = "#";
        } else if (str.trim().length() == 0) {
            sortStr = "#";
        } else {
            char c = str.trim().substring(0, 1).charAt(0);
            // 正则表达式，判断首字母是否是英文字母
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(c + "").matches()) {
                sortStr = (c + "").toUpperCase();
            } else if (str.equals("0")) {
                sortStr = "定位";
            } else if (str.equals("1")) {
                sortStr = "最近";
            } else if (str.equals("2")) {
                sortStr = "热门";
            } else if (str.equals("3")) {
                sortStr = "全部";
            } else {
                sortStr = "#";
            }
        }
        return sortStr;
    }

    /*监听字母列表*/
    private class LetterListViewListener implements
            MuseumLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing isScroll stops onScroll from overwriting the overlay while the letter bar
            // is moving the list.
            isScroll = false;
            // Only labels present in the index move the list; touching a letter with no museums
            // does nothing.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Removing any pending hide before posting a new one restarts the one-second
                // timer, so the label stays visible while the user keeps sliding.
                handler.removeCallbacks(overlayThread);
                // 延迟一秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1000);
            }
        }
    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private RelativeLayout rl_view;
    // 汉语拼音首字母弹出提示框
    private TextView overlay;
    private OverlayThread overlayThread;
    // 定义list列表
    private MuseumLetterListView letterListView;
    /**
     * Maps each section label to the first row position carrying that label; it is filled by the
     * ListAdapter constructor.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Holds the label at each row that starts a new section and null at every other row.
     */
    private String[] sections;
    private Handler handler;
    private boolean isNeedFresh;
    private boolean mReady;
    /**
     * Set when the user drags or flings the list. Only a letter-bar touch clears it again, since
     * reaching idle leaves it unchanged.
     */
    private boolean isScroll = false;

    public class ListAdapter extends BaseAdapter {
        private Context context;
        private List<OrgInfoModel> list;
        private LayoutInflater inflater;
        /**
         * Positions 0 to 3 get view types 0 to 3 and every later row gets type 4. For example,
         * position 2 gives type 2 and position 10 gives type 4. Views are recycled only within a
         * type, so the first four rows never share views with later rows.
         */
        final int VIEW_TYPE = 5;
        ViewHolder holder;

        public ListAdapter(Context context, List<OrgInfoModel> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            // Example: keys "Apple", "Art", "Bell" give A→0 and B→2, and sections becomes ["A",
            // null, "B"]. Because getAlpha never returns " ", row 0 always starts a section.
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i).getKeyValue());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getKeyValue()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getKeyValue());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }

            }
        }

        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public int getItemViewType(int position) {
            return position >= (VIEW_TYPE - 1) ? (VIEW_TYPE - 1) : position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.museum_select_list_item, null);
                holder = new ViewHolder();
                holder.alpha = ((TextView) convertView.findViewById(R.id.alpha));
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.distant = (TextView) convertView.findViewById(R.id.distant);
                holder.icon_distant = (ImageView) convertView.findViewById(R.id.icon_distant);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position >= 0) {

                holder.name.setText(list.get(position).getName());
                // getRange must be a numeric string, since Float.parseFloat throws otherwise. It
                // is divided by 1000 and cut to one decimal place without rounding. Example:
                // "2345" gives "2.345", which is cut to "2.3" and shown as "2.3km".
                String distant = "" + Float.parseFloat(list.get(position).getRange()) / 1000;
                String distant2 = distant.substring(0, distant.indexOf(".") + 2);
                holder.distant.setText(distant2 + "km");

                holder.icon_distant.setImageResource(R.drawable.icon_distant);

                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(position).getKeyValue());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1).getKeyValue()) : " ";
                // Uses the same previous-versus-current label rule as the constructor, so a header
                // appears exactly at the rows recorded in alphaIndexer.
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView distant;
            ImageView icon_distant;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch scrolls and flings set the flag. Scrolls made by setSelection from the letter
        // bar do not, so they leave the overlay text chosen by the letter touch.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL)
            isScroll = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (isScroll && mReady) {
            String champName = allCity_lists.get(firstVisibleItem).getName();
            String info = allCity_lists.get(firstVisibleItem).getKeyValue();
            String initial;
            // The first four rows show their full name. Later rows show the upper-cased first
            // character of PingYinUtil.converterToFirstSpell applied to the key value.
            if (firstVisibleItem < 4)
                initial = champName;
            else {
                initial = PingYinUtil.converterToFirstSpell(info).substring(0, 1).toUpperCase();
            }
            overlay.setText(initial);
            overlay.setVisibility(View.VISIBLE);
            // Restarts the one-second hide timer on every scroll callback, so the overlay
            // disappears one second after scrolling stops.
            handler.removeCallbacks(overlayThread);
            //延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }

    }

    /**
     * Loads the full list. onPreExecute and onPostExecute run on the UI thread, and the OrgInfoBiz
     * call runs on a background thread.
     */
    class NetTask extends AsyncTask<Void, Void, List<OrgInfoModel>> {
        private String province;
        private String city;
        private String museumName;
        private String latitude;
        private String longitude;

        public NetTask(String province, String city, String museumName, String latitude, String longitude) {
            this.province = province;
            this.city = city;
            this.museumName = museumName;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<OrgInfoModel> doInBackground(Void... params) {
            return OrgInfoBiz.getOrgInfoDao(province, city, museumName, latitude, longitude);
        }

        @Override
        protected void onPostExecute(List<OrgInfoModel> orgInfoModels) {
            progressDialog.dismiss();
            if (orgInfoModels != null && orgInfoModels.size() > 0) {
                // allCity_lists gets the same items in the same order as the adapter's list, which
                // keeps the click and scroll positions aligned after a single load.
                allCity_lists.addAll(orgInfoModels);
                setAdapter(orgInfoModels);
                tv_noresult.setVisibility(View.GONE);
                personList.setVisibility(View.VISIBLE);
            } else {
                // A null or empty response shows the no-result text instead of the list.
                tv_noresult.setVisibility(View.VISIBLE);
                personList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once per search-box edit, without the progress dialog, so typing is never blocked by a
     * modal.
     */
    class NetTask2 extends AsyncTask<Void, Void, List<OrgInfoModel>> {
        private String province;
        private String city;
        private String museumName;
        private String latitude;
        private String longitude;

        public NetTask2(String province, String city, String museumName, String latitude, String longitude) {
            this.province = province;
            this.city = city;
            this.museumName = museumName;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<OrgInfoModel> doInBackground(Void... params) {
            return OrgInfoBiz.getOrgInfoDao(province, city, museumName, latitude, longitude);
        }

        @Override
        protected void onPostExecute(List<OrgInfoModel> orgInfoModels) {
            if (orgInfoModels != null && orgInfoModels.size() > 0) {
                // The list is cleared and refilled in place instead of replaced, because the click
                // handler holds a reference to this same list object.
                city_result.clear();
                city_result.addAll(orgInfoModels);
                resultListAdapter = new ResultListAdapter(MuseumListActivity.this, city_result);
                resultList.setAdapter(resultListAdapter);
                resultListAdapter.notifyDataSetChanged();
                tv_noresult.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            } else {
                // With no matches, the letter bar and full list stay hidden from the text watcher
                // and only the no-result text shows.
                tv_noresult.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A plain result list with a single view type and no section headers, using the same row
     * layout as ListAdapter.
     */
    private class ResultListAdapter extends BaseAdapter {

        private List<OrgInfoModel> results = new ArrayList<OrgInfoModel>();
        private LayoutInflater inflater;

        public ResultListAdapter(Context context, List<OrgInfoModel> results) {
            this.inflater = LayoutInflater.from(context);
            // The constructor replaces the initial empty list with the caller's list without
            // copying it, so the adapter reads city_result directly.
            this.results = results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.museum_select_list_item, null);

                viewHolder = new ViewHolder();
                viewHolder.name = ((TextView) convertView.findViewById(R.id.name));
                viewHolder.distant = (TextView) convertView.findViewById(R.id.distant);
                viewHolder.icon_distant = (ImageView) convertView.findViewById(R.id.icon_distant);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(results.get(position).getName());
            // Uses the same distance formatting as ListAdapter, so getRange must again be a
            // numeric string. Example: "980" gives "0.98", cut to "0.9" and shown as "0.9km".
            String distant = "" + Float.parseFloat(results.get(position).getRange()) / 1000;
            String distant2 = distant.substring(0, distant.indexOf(".") + 2);
            viewHolder.distant.setText(distant2 + "km");

            viewHolder.icon_distant.setImageResource(R.drawable.icon_distant);
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView distant;
            ImageView icon_distant;
        }

    }

}
