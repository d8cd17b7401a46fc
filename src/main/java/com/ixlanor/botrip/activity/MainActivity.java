/*
 * Hosts three bottom tabs, each backed by one fragment that is created lazily and placed in
 * id_frameLayout_content. setTabSelecttion greys every tab, hides whichever fragments exist, then
 * highlights the chosen tab and adds its fragment the first time or shows it afterwards, all in
 * one transaction. The "succese" intent extra, read both at creation and in onNewIntent, selects
 * the personal tab (index 2) instead of home (index 0). The activity also closes on an EventBus
 * ExitEvent and asks for confirmation before exiting on the back key.
 */
package com.ixlanor.botrip.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.Event.ExitEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.fragment.main.BoFragment;
import com.ixlanor.botrip.fragment.main.FindFragment;
import com.ixlanor.botrip.fragment.main.MyCenterFragment;
import com.ixlanor.botrip.model.API;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private LinearLayout ll_home, ll_find, ll_my;
    private ImageButton bo, tao, wo;
    private TextView tv_home, tv_find, tv_my;

    private BoFragment boFragment;
    private FindFragment findFragment;
    private MyCenterFragment myCenterFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        // Logs the URLs that API builds for the rules, version, agreement, about and start-ad
        // endpoints; nothing else in this class uses them.
        Log.e("积分规则URL", "" + API.querybyintegral());
        Log.e("版本信息URL", "" + API.querybyversion());
        Log.e("用户协议URL", "" + API.querybyprotocol());
        Log.e("关于博天下URL", "" + API.querybyabout());
        Log.e("首页广告图url", "" + API.querystart());
        // Registered here and unregistered in onDestroy, so onEventMainThread receives ExitEvent
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        initViews();
        // After the activity is recreated, the fragment manager may already hold fragments under
        // these tags. Reusing them keeps setTabSelecttion from adding a second copy of each.
        boFragment = (BoFragment) getSupportFragmentManager().findFragmentByTag("boFragment");
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("findFragment");
        myCenterFragment = (MyCenterFragment) getSupportFragmentManager().findFragmentByTag("myCenterFragment");
        boolean res = getIntent().getBooleanExtra("succese", false);
        if (res) {
            setTabSelecttion(2);
        } else {
            setTabSelecttion(0);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that getIntent returns the new one; without it,
        // the old "succese" value would be read again.
        setIntent(intent);
        boolean res = getIntent().getBooleanExtra("succese", false);
        returnPagesOnIndex(res);
    }

    private void returnPagesOnIndex(boolean res) {
        if (res) {
            setTabSelecttion(2);
        } else {
            setTabSelecttion(0);
        }
    }

    private void initViews() {
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_my = (LinearLayout) findViewById(R.id.ll_my);

        bo = (ImageButton) findViewById(R.id.bo);
        tao = (ImageButton) findViewById(R.id.tao);
        wo = (ImageButton) findViewById(R.id.wo);

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_find = (TextView) findViewById(R.id.tv_find);
        tv_my = (TextView) findViewById(R.id.tv_my);

        ll_home.setOnClickListener(this);
        ll_find.setOnClickListener(this);
        ll_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                setTabSelecttion(0);
                break;
            case R.id.ll_find:
                setTabSelecttion(1);
                break;
            case R.id.ll_my:
                setTabSelecttion(2);
                break;
        }

    }

    /**
     * Index 0 is home, 1 is find and 2 is mine. Any other value leaves every tab grey and every
     * fragment hidden, but still commits the transaction.
     */
    private void setTabSelecttion(int index) {
        resetBtn();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (index) {
            case 0:
                bo.setImageResource(R.drawable.bo_home_checked);
                tv_home.setTextColor(Color.parseColor("#1196ec"));
                // 如果BoFragment为空，则创建一个并添加到界面上
                if (boFragment == null) {
                    boFragment = new BoFragment();
                    // The tag given here is the one onCreate looks up after recreation; the find
                    // and mine cases follow the same pattern.
                    transaction.add(R.id.id_frameLayout_content, boFragment, "boFragment");
                } else {

                    // 如果BoFragment不为空，则直接将它显示出来
                    transaction.show(boFragment);
                }
                break;
            case 1:
                tao.setImageResource(R.drawable.bo_find_checked);
                tv_find.setTextColor(Color.parseColor("#1196ec"));
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.id_frameLayout_content, findFragment, "findFragment");
                } else {
                    transaction.show(findFragment);
                }
                break;
            case 2:
                wo.setImageResource(R.drawable.bo_mine_checked);
                tv_my.setTextColor(Color.parseColor("#1196ec"));
                if (myCenterFragment == null) {
                    myCenterFragment = new MyCenterFragment();
                    transaction.add(R.id.id_frameLayout_content, myCenterFragment, "myCenterFragment");
                } else {
                    transaction.show(myCenterFragment);
                }
                break;
        }
        // A single commit applies all the hides together with the add or show.
        transaction.commit();
    }


    /**
     * EventBus finds this handler by its method name and calls it on the main thread, so the name
     * must stay onEventMainThread; posting an ExitEvent closes this activity.
     */
    public void onEventMainThread(ExitEvent event) {
        finish();
    }

    /**
     * Sets all three tabs to the unchecked icon and grey text, so that only the tab highlighted
     * afterwards looks selected.
     */
    private void resetBtn() {
        bo.setImageResource(R.drawable.bo_home_unchecked);
        tao.setImageResource(R.drawable.bo_find_unchecked);
        wo.setImageResource(R.drawable.bo_mine_unchecked);
        tv_home.setTextColor(Color.parseColor("#7F7F7F"));
        tv_find.setTextColor(Color.parseColor("#7F7F7F"));
        tv_my.setTextColor(Color.parseColor("#7F7F7F"));
    }

    /**
     * Fragments not yet created are null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != boFragment) {
            transaction.hide(boFragment);
        }
        if (null != findFragment) {
            transaction.hide(findFragment);
        }
        if (null != myCenterFragment) {
            transaction.hide(myCenterFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back event with repeat count 0 opens the dialog and is consumed; every other key
        // returns false without reaching the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dialog();
            return true;
        }
        return false;
    }


    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("确定要退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming kills the app's own process by its pid before finish is called.
                android.os.Process.killProcess(android.os.Process.myPid());
                MainActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
