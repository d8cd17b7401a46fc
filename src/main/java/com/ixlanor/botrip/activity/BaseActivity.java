/*
 * Serves as the parent of the screens shown here. In onCreate it lets content draw under
 * transparent system bars on Lollipop and later, finishes the screen when SDCard.IS_MOUNTED is
 * false, shows a Crouton alert when no network is available, and logs whether Wi-Fi or mobile data
 * is in use. It also offers helpers that measure the status bar and action bar in pixels, and it
 * hides the soft keyboard on touches that no view consumes.
 */
package com.ixlanor.botrip.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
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

import java.lang.reflect.Field;

public class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, so these window flags and checks
        // apply before any layout is inflated.
        Tran();
        isSDcard();
        isNetworkConnected();
        isWifi();
    }

    /**
     * Clears the translucent flags and sets the layout flags so content extends behind the status
     * and navigation bars; the bars are then painted transparent.
     */
    private void Tran() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor and setNavigationBarColor only take effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 设置状态栏/导航栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels; any failure along the way leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取ActionBar高度
    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Returns 0 when the theme defines no actionBarSize; otherwise converts the value, for
        // example 56dp at a density of 3 becomes 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    private void isSDcard() {
        if (!SDCard.IS_MOUNTED) {
            try {
                Crouton.cancelAllCroutons();
                Crouton.makeText(BaseActivity.this, "请检查SD存储卡", Style.ALERT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish() does not end onCreate, so the network checks that follow and the subclass's
            // own onCreate still run.
            finish();
        }
    }

    private void isWifi() {
        //判断网络状态
        if (isNetworkConnected() && Handler_Network.checkWifiNetwork(BaseActivity.this)) {
            L.d("判断网络", "您正在使用WIFI接入网络");
        } else if (isNetworkConnected() && !Handler_Network.checkWifiNetwork(BaseActivity.this)) {
            L.d("判断网络", "您正在使用移动数据接入网络");
        }
    }

    /**
     * 判断网络连接是否已开
     *
     * @return boolean 返回true为已开，未开则提示“请检查网络连接”
     */
    private boolean isNetworkConnected() {
        boolean isNetworkAvailable = true;
        if (!Handler_Network.isNetworkAvailable(BaseActivity.this)) {
            isNetworkAvailable = false;
            try {
                // Pending croutons are cancelled first, so repeated checks replace the alert
                // instead of queueing more copies.
                Crouton.cancelAllCroutons();
                Crouton.makeText(this, "网络连接失败,请检查网络连接", Style.ALERT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNetworkAvailable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // When nothing has focus, getCurrentFocus() returns null and the resulting exception
            // is swallowed, so the touch is still consumed.
            im.hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

        // Reports every touch that reaches the activity as handled.
        return true;
    }
}
