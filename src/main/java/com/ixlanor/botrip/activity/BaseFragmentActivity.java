/*
 * Base for support-fragment screens: on creation it makes the status and navigation bars
 * transparent with content laid out behind them, and closes the screen when no SD card is mounted.
 * It also shows an alert when offline and logs the connection type when online. Touches that reach
 * the activity itself hide the soft keyboard.
 */
package com.ixlanor.botrip.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlanor.botrip.common.COMMON.Handler_Network;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.SDCard;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;

/**
 * The FragmentActivity twin of {@link BaseActivity}: the same transparent system bars, SD-card and
 * network checks and keyboard hiding, for screens that use support fragments. onCreate stays
 * protected because several subclasses declare it protected.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the bar setup first, then the storage and network checks. finish in isSDcard only
        // requests closing, so the network checks below still run.
        Tran();
        isSDcard();
        isNetworkConnected();
        isWifi();
    }

    private void Tran() {
        // Below API 21 the window is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The window must draw the bar backgrounds itself, with the translucent flags cleared
            // above, for the transparent colors below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 设置状态栏/导航栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void isSDcard() {
        if (!SDCard.IS_MOUNTED) {
            try {
                // Earlier croutons are cancelled so only this alert shows. Any failure while
                // showing it is printed, and the screen still finishes.
                Crouton.cancelAllCroutons();
                Crouton.makeText(this, "请检查SD存储卡", Style.ALERT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    private void isWifi() {
        //判断网络状态
        if (isNetworkConnected() && Handler_Network.checkWifiNetwork(this)) {
            L.d("判断网络", "您正在使用WIFI接入网络");
        } else if (isNetworkConnected() && !Handler_Network.checkWifiNetwork(this)) {
            L.d("判断网络", "您正在使用移动数据接入网络");
        }
    }

    /**
     * 判断网络连接是否已开，未开则提示“请检查网络连接”
     */
    private boolean isNetworkConnected() {
        boolean isNetworkAvailable = true;
        if (!Handler_Network.isNetworkAvailable(this)) {
            isNetworkAvailable = false;
            try {
                Crouton.cancelAllCroutons();
                Crouton.makeText(this, "网络连接失败,请检查网络连接", Style.ALERT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNetworkAvailable;
    }

    /**
     * Any touch that no view consumed hides the soft keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus is null when no view has focus. The exception that follows is
            // swallowed, and the touch is still consumed by returning true.
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        return true;
    }
}
