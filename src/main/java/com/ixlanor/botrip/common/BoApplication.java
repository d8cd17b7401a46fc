/*
 * Application subclass that, at startup, stores the application context and an ACache in static
 * fields, empties two cache keys and creates two nested folders on external storage. The inner
 * folder becomes filepath. Static helpers give other classes the context, the cache, toasts sent
 * through a shared handler, and a static map holder.
 */
package com.ixlanor.botrip.common;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlanor.botrip.common.cache.ACache;

import java.io.File;
import java.util.Map;

public class BoApplication extends Application
{

    private static Context context = null;

    public static ACache cache=null;
    public static File filepath=null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // These static fields stay null until onCreate runs, so code that writes to cache, such as
        // the location listener, depends on the application having started.
        context = getApplicationContext();

        // 初始化创建 缓存对象
       cache = ACache.get(context);

        //先置为空字符串
        cache.put("globalMesuem","");

        // Both keys are set to empty strings on every launch, overwriting any earlier value.
        cache.put("globalCity","");

        //创建BTX底下的手机存储根目录
        CreateFile();



    }
    /**
     * 创建文件夹
     */
    private void CreateFile() {

        //1.BTX
        String path  = Environment.getExternalStorageDirectory().getPath()+"/BTX";
        File file=new File(path);
        if(!file.exists())
        {file.mkdir();}

        //2.BTX/images
        String path2  = Environment.getExternalStorageDirectory().getPath()+"/BTX/images";
        // mkdir creates a single level, so BTX has to exist first; filepath is assigned even if
        // creating the folder fails.
        File file2=new File(path2);
        if(!file2.exists())
        {file2.mkdir();}

        filepath=file2;

    }

    /**
     * 获取当前Application的Context
     */
    public static Context getContext()
    {
        return context;
    }
    /**功能:自定义通知消息
     * @param paramString 要显示的消息，为空时不显示
     */
    public static void toaskMessage(String paramString)
    {
        if (!TextUtils.isEmpty(paramString))
        {
            Message localMessage = new Message();
            Bundle localBundle = new Bundle();
            localBundle.putString("msg", paramString);
            localMessage.setData(localBundle);
            localMessage.what = 100;
            // Sending the toast through oHandler lets callers on any thread ask for one; it is
            // shown on the thread whose looper the handler uses.
            oHandler.sendMessage(localMessage);
        }
    }

    public static Handler oHandler = new Handler()
    {
        @Override
        public void handleMessage(Message paramMessage)
        {
            switch (paramMessage.what)
            {
                // Only code 100, the code toaskMessage sets, shows a toast; other codes are
                // ignored.
                case 100:
                    String str = paramMessage.getData().getString("msg");
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };




    /**
     * Null until setMap is called; nothing in this class fills it.
     */
    public static Map<String,Long> map;
    public static Map<String, Long> getMap() {
        return map;
    }

    public static void setMap(Map<String, Long> map) {
        BoApplication.map = map;
    }



}
