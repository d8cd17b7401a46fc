/*
 * Hosts two booking lists, ticket and activity, in one container and switches between them with
 * two text buttons, highlighting the active one in red. setTabSelect hides every fragment already
 * held, then shows the chosen one or adds it once under a tag. After recreation onCreate looks
 * those tags up again, so the same fragments are reused rather than added a second time. The
 * activity also listens on the default EventBus and closes itself when an ExitEvent arrives.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixlanor.botrip.Event.ExitEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.fragment.mycenter.MyActiveAppFragment;
import com.ixlanor.botrip.fragment.mycenter.MyTicketAppFragment;

import de.greenrobot.event.EventBus;

public class MyYuyueActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageButton btn_back; //返回按钮
    private TextView btn_left;  //门票预约
    private TextView btn_right; //活动预约

    // Fragment
    private MyTicketAppFragment myTicketAppFragment;    //门票Fragment
    private MyActiveAppFragment myActiveAppFragment;    //活动Fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappointment);
        // Registered here and unregistered in onDestroy, so the bus keeps no reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        // After recreation the manager already holds the fragments; without this lookup the fields
        // would be null and setTabSelect would add a second copy on top of the restored one.
        if (savedInstanceState != null) {
            myTicketAppFragment = (MyTicketAppFragment) getSupportFragmentManager().findFragmentByTag("ticket");
            myActiveAppFragment = (MyActiveAppFragment) getSupportFragmentManager().findFragmentByTag("active");
        }
        initView();
        // The ticket tab is shown on every creation, including after restore.
        setTabSelect(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View vId) {
        switch (vId.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_left:
                setTabSelect(0);
                break;
            case R.id.btn_right:
                setTabSelect(1);
                break;
            default:
                break;
        }
    }

    /**
     * 退出系统，事件订阅者
     */
    public void onEventMainThread(ExitEvent exitEvent) {
        // EventBus finds this handler by its method name and calls it on the main thread, so
        // finish runs on the UI thread.
        finish();
    }

    /**
     * 设置tab的选择状态
     *
     * @param index, 0为门票预约，1为活动预约
     */
    private void setTabSelect(int index) {
        // Both buttons go back to white before the chosen one is set red.
        resetBtn();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 先隐藏所有Fragment
        hideFragments(transaction);

        switch (index) {
            case 0:
                btn_left.setTextColor(Color.RED);
                // A null field means this tab has never been opened, so the fragment is created
                // and added with the tag onCreate searches for; otherwise it is only shown,
                // keeping its state.
                if (myTicketAppFragment == null) {
                    myTicketAppFragment = new MyTicketAppFragment();
                    transaction.add(R.id.id_frameLayout_content, myTicketAppFragment, "ticket");
                } else {
                    transaction.show(myTicketAppFragment);
                }
                break;
            case 1:
                btn_right.setTextColor(Color.RED);
                if (myActiveAppFragment == null) {
                    myActiveAppFragment = new MyActiveAppFragment();
                    transaction.add(R.id.id_frameLayout_content, myActiveAppFragment, "active");
                } else {
                    transaction.show(myActiveAppFragment);
                }
                break;
            default:
                break;
        }

        // An index other than 0 or 1 still commits, leaving every fragment hidden.
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (null != myTicketAppFragment) {
            transaction.hide(myTicketAppFragment);
        }
        if (null != myActiveAppFragment) {
            transaction.hide(myActiveAppFragment);
        }
    }

    /**
     * 重置所有按钮的状态
     */
    private void resetBtn() {
        btn_left.setTextColor(Color.parseColor("#FFFFFF"));
        btn_right.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
