/*
 * Builds the city picker and returns the chosen city to the caller. initData assembles one list in
 * a fixed order: the located city if the cache has one, then the "全国" entry, then the cities from
 * the bundled SQLite table sorted by pinyin initial. It also records where each group starts. The
 * adapter draws a header above each group's first row, and the letter bar scrolls to a group's
 * recorded start, so both rely on getAlpha's grouping and on the list not changing after initData.
 */
package com.ixlanor.botrip.activity.citylist;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.BaseActivity;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.DB.DBHelper;
import com.ixlanor.botrip.model.City;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.citylist.MuseumLetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择：定位城市、全国和按拼音首字母排列的城市列表（右侧字母栏快速定位）。
 * 选中后返回 RESULT_OK，extras "cityName"、"longtitude"、"latitude"（当前定位的经纬度）。
 */
public class CityListActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private ListView lv_city;
    private MuseumLetterListView letterListView;
    private List<City> cities = new ArrayList<City>();
    // 首字母 -> 该字母第一个城市的位置
    private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initView();
        initData();
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.citylist_titlebar);
        lv_city = (ListView) findViewById(R.id.lv_city);
        letterListView = (MuseumLetterListView) findViewById(R.id.letter_city);
        mTittleBar.setTextAndImg(R.drawable.btn_back, "选择城市", "");
        mTittleBar.setBgcolor(Color.parseColor("#1295ED"));
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only the name comes from the chosen row; the coordinates are the cached current
                // location whatever city was picked.
                bundle.putString("cityName", cities.get(position).getName());
                bundle.putString("longtitude", BoApplication.cache.getAsString("longtitude"));
                bundle.putString("latitude", BoApplication.cache.getAsString("latitude"));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        letterListView.setOnTouchingLetterChangedListener(new MuseumLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no cities has no entry and is ignored, leaving the list where it
                // is.
                if (alphaIndexer.get(s) != null) {
                    lv_city.setSelection(alphaIndexer.get(s));
                }
            }
        });
    }

    private void initData() {
        // 定位城市（去掉"市"及其后，与首页一致）
        String located = BoApplication.cache.getAsString("cityname");
        // The cached name is skipped when null, empty or the literal text "null"; otherwise
        // everything from "市" on is cut, so "杭州市" becomes "杭州".
        if (located != null && !"".equals(located) && !"null".equals(located)) {
            int index = located.indexOf("市");
            // The pinyin field "0" marks the located city and "1" the nationwide entry; getAlpha
            // turns these into their own group titles.
            cities.add(new City(index >= 0 ? located.substring(0, index) : located, "0"));
        }
        cities.add(new City("全国", "1"));
        cities.addAll(getCityList());
        // Records the first index of each group; for rows [located 杭州, 全国, 安庆 anqing, 北京 beijing,
        // 保定 baoding] the map becomes {定位城市:0, 全部:1, A:2, B:3}.
        for (int i = 0; i < cities.size(); i++) {
            String currentStr = getAlpha(cities.get(i).getPinyi());
            // The first row compares against a blank string, which getAlpha never returns, so it
            // always starts a group.
            String previewStr = (i - 1) >= 0 ? getAlpha(cities.get(i - 1).getPinyi()) : " ";
            if (!previewStr.equals(currentStr)) {
                alphaIndexer.put(currentStr, i);
            }
        }
        lv_city.setAdapter(new CityAdapter());
    }

    /**
     * 只比较拼音首字母
     */
    Comparator comparator = new Comparator<City>() {
        @Override
        public int compare(City arg0, City arg1) {
            // Only the first character decides the order, and Collections.sort keeps equal
            // elements in their prior order, so cities with the same initial stay in table order.
            String a = arg0.getPinyi().substring(0, 1);
            String b = arg1.getPinyi().substring(0, 1);
            return a.compareTo(b);
        }
    };

    private ArrayList<City> getCityList() {
        DBHelper myDbHelp = new DBHelper(this);
        SQLiteDatabase db;
        City city;
        ArrayList<City> list = new ArrayList<City>();
        try {
            // createDataBase runs before the database is opened; if it throws IOException the
            // error is printed and an empty list is returned.
            myDbHelp.createDataBase();
            db = myDbHelp.getWritableDatabase();
            Cursor cs = db.rawQuery("select * from city", null);
            while (cs.moveToNext()) {
                // Column 1 holds the name and column 2 the pinyin, matching the City constructor
                // order used for the fixed entries.
                city = new City(cs.getString(1), cs.getString(2));
                list.add(city);
            }
            cs.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(list, comparator);  // 排序
        return list;
    }

    //分组标题：定位城市、全国、拼音首字母
    private String getAlpha(String pinyi) {
        // The two marker values get fixed titles; any other value is grouped by its first
        // character, upper-cased if it is an ASCII letter, else "#", so "beijing" and "Baoding"
        // both fall under "B".
        if (pinyi.equals("0")) {
            return "定位城市";
        } else if (pinyi.equals("1")) {
            return "全部";
        }
        char c = pinyi.charAt(0);
        if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
            return String.valueOf(c).toUpperCase();
        }
        return "#";
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are recycled through the ViewHolder tag, so the lookups and the hiding of
                // the distance views happen once per inflated row.
                convertView = LayoutInflater.from(CityListActivity.this).inflate(R.layout.museum_select_list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.findViewById(R.id.icon_distant).setVisibility(View.GONE);
                convertView.findViewById(R.id.distant).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(cities.get(position).getName());
            String currentStr = getAlpha(cities.get(position).getPinyi());
            String previewStr = (position - 1) >= 0 ? getAlpha(cities.get(position - 1).getPinyi()) : " ";
            // Same rule as the loop in initData, so headers appear exactly on the rows the letter
            // index points to; recycled rows need the else branch to hide a header again.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }
}
