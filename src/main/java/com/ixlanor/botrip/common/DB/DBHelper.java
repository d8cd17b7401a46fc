/*
 * Builds a bundled SQLite database of cities with their pinyin. On first open, onCreate creates
 * the city table and inserts each entry of the built-in list through one compiled statement.
 * Because the table is new, AUTOINCREMENT ids follow the list order starting at 1. createDataBase
 * only opens the database to trigger that creation, and later opens reuse the stored file without
 * inserting again.
 */
package com.ixlanor.botrip.common.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.IOException;

/**
 * The city database of the city list: table city(id, name, pinyin), filled with the cities below
 * when the database is first created.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Changing the name makes SQLiteOpenHelper use a different file. Raising the version calls
     * onUpgrade, which does nothing here.
     */
    private static final String DATABASE_NAME = "city.db";
    private static final int DATABASE_VERSION = 1;

    /** 城市名,拼音 */
    private static final String[] CITIES = {
            "鞍山,anshan", "安庆,anqing", "安阳,anyang", "澳门,aomen",
            "北京,beijing", "保定,baoding", "包头,baotou", "蚌埠,bengbu", "宝鸡,baoji", "北海,beihai",
            "亳州,bozhou",
            "重庆,chongqing", "成都,chengdu", "长沙,changsha", "长春,changchun", "常州,changzhou",
            "沧州,cangzhou", "承德,chengde", "郴州,chenzhou", "潮州,chaozhou",
            "大连,dalian", "东莞,dongguan", "大同,datong", "丹东,dandong", "德州,dezhou", "大理,dali",
            "敦煌,dunhuang",
            "鄂尔多斯,eerduosi", "恩施,enshi",
            "福州,fuzhou", "佛山,foshan", "抚顺,fushun", "阜阳,fuyang",
            "广州,guangzhou", "贵阳,guiyang", "桂林,guilin", "赣州,ganzhou",
            "杭州,hangzhou", "哈尔滨,haerbin", "合肥,hefei", "海口,haikou", "呼和浩特,huhehaote",
            "湖州,huzhou", "邯郸,handan", "衡阳,hengyang", "惠州,huizhou", "淮安,huaian", "黄山,huangshan",
            "济南,jinan", "嘉兴,jiaxing", "金华,jinhua", "九江,jiujiang", "吉林,jilin", "锦州,jinzhou",
            "景德镇,jingdezhen", "荆州,jingzhou", "江门,jiangmen",
            "昆明,kunming", "开封,kaifeng", "喀什,kashi",
            "兰州,lanzhou", "拉萨,lasa", "洛阳,luoyang", "丽水,lishui", "连云港,lianyungang",
            "柳州,liuzhou", "临沂,linyi", "丽江,lijiang", "廊坊,langfang",
            "绵阳,mianyang", "马鞍山,maanshan", "牡丹江,mudanjiang",
            "南京,nanjing", "宁波,ningbo", "南昌,nanchang", "南宁,nanning", "南通,nantong",
            "莆田,putian", "平顶山,pingdingshan", "攀枝花,panzhihua",
            "青岛,qingdao", "泉州,quanzhou", "衢州,quzhou", "秦皇岛,qinhuangdao", "齐齐哈尔,qiqihaer",
            "日照,rizhao",
            "上海,shanghai", "深圳,shenzhen", "沈阳,shenyang", "苏州,suzhou", "石家庄,shijiazhuang",
            "绍兴,shaoxing", "三亚,sanya", "汕头,shantou",
            "天津,tianjin", "太原,taiyuan", "台州,taizhou", "唐山,tangshan", "泰安,taian",
            "吐鲁番,tulufan", "台北,taibei",
            "武汉,wuhan", "无锡,wuxi", "温州,wenzhou", "乌鲁木齐,wulumuqi", "芜湖,wuhu", "威海,weihai",
            "潍坊,weifang",
            "西安,xian", "厦门,xiamen", "西宁,xining", "徐州,xuzhou", "襄阳,xiangyang", "湘潭,xiangtan",
            "香港,xianggang", "咸阳,xianyang",
            "银川,yinchuan", "扬州,yangzhou", "烟台,yantai", "宜昌,yichang", "延安,yanan", "岳阳,yueyang",
            "义乌,yiwu",
            "郑州,zhengzhou", "珠海,zhuhai", "舟山,zhoushan", "镇江,zhenjiang", "淄博,zibo", "遵义,zunyi",
            "湛江,zhanjiang", "张家界,zhangjiajie"
    };

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so the table and all the inserts
        // are committed together or not at all.
        db.execSQL("CREATE TABLE city(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pinyin TEXT)");
        // The statement is compiled once and rebound for each city, so the SQL is not parsed again
        // for every row.
        SQLiteStatement insert = db.compileStatement("INSERT INTO city(name, pinyin) VALUES (?, ?)");
        for (String city : CITIES) {
            // Each entry must hold exactly one comma, with the name before the pinyin. An entry
            // without a comma would throw on parts[1].
            String[] parts = city.split(",");
            insert.bindString(1, parts[0]);
            insert.bindString(2, parts[1]);
            insert.executeInsert();
        }
        // Closing releases the compiled statement, while the database itself stays open and owned
        // by SQLiteOpenHelper.
        insert.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Makes sure the city database exists and is filled (it is created on first use).
     */
    public void createDataBase() throws IOException {
        // This creates the file and runs onCreate only when no database exists yet; otherwise it
        // just opens the existing one.
        getWritableDatabase();
    }
}
