/*
 * Shows a small drop-down list of three years: the year after, the current year and the year
 * before, taken from YearFormatUtil. Picking one writes that label into the title TextView given
 * to the constructor and shows only that row's check mark. If a callback was supplied, it also
 * receives the picked year as a plain number string. The window stays open after a pick; it closes
 * only through a tap on the main container or through dismiss().
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.YearFormatUtil;

public class ActivePOP implements View.OnClickListener {
    private PopupWindow popupWindow;
    private TextView title;
    private View popView;
    private LinearLayout main;
    private LinearLayout next_year_item, now_year_item, last_year_item;
    private TextView next_year_item_text, now_year_item_text, last_year_item_text;
    private ImageView next_year_item_select, now_year_item_select, last_year_item_select;
    private Context context = null;
    /**
     * Receives the chosen year as a decimal string with no suffix, for example "N+1" turned into
     * digits for the first row.
     */
    public interface iActivePop {
        void click(String years);
    }

    private iActivePop iactivePop;
    /**
     * Base year that all three rows and callback values are derived from.
     */
    private int years = 0;

    /**
     * set the title which you need to change
     *
     * @param title
     */
    public ActivePOP(Context context, TextView title) {
        this.title = title;
        this.context = context;
        initView();
    }

    public ActivePOP(Context context, TextView title, iActivePop iactivePop) {
        this.title = title;
        this.context = context;
        this.iactivePop = iactivePop;
        initView();
    }

    private void initView() {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_active, null, true);
        // parseInt throws NumberFormatException if the formatter returns anything that is not a
        // plain integer.
        years =Integer.parseInt( YearFormatUtil.getYearFormat("year"));
        next_year_item = (LinearLayout) popView.findViewById(R.id.next_year_item);
        now_year_item = (LinearLayout) popView.findViewById(R.id.now_year_item);
        last_year_item = (LinearLayout) popView.findViewById(R.id.last_year_item);
        next_year_item_select = (ImageView) popView.findViewById(R.id.next_year_item_select);
        now_year_item_select = (ImageView) popView.findViewById(R.id.now_year_item_select);
        last_year_item_select = (ImageView) popView.findViewById(R.id.last_year_item_select);
        next_year_item_text = (TextView) popView.findViewById(R.id.next_year_item_text);
        now_year_item_text = (TextView) popView.findViewById(R.id.now_year_item_text);
        last_year_item_text = (TextView) popView.findViewById(R.id.last_year_item_text);
        // Evaluation runs left to right, so years + 1 is added as integers before "年" is appended;
        // for base N the rows read N+1, N and N-1.
        next_year_item_text.setText(years+1+"年");
        now_year_item_text.setText(years+"年");
        last_year_item_text.setText(years-1+"年");
        next_year_item.setOnClickListener(this);
        now_year_item.setOnClickListener(this);
        last_year_item.setOnClickListener(this);
        // The width is a fixed 220 pixels, not dp, so its visual size depends on screen density.
        popupWindow = new PopupWindow(popView, 220, WindowManager.LayoutParams.WRAP_CONTENT);
        main = (LinearLayout) popView.findViewById(R.id.main);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the window and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View v) {
        // The window opens below the anchor, shifted 150 px to the left, and fades in downward
        // over 300 ms.
        popupWindow.showAsDropDown(v, -150, 0);
        YoYo.with(Techniques.FadeInDown).duration(300).playOn(popView.findViewById(R.id.main));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_year_item:
                setBtnStatus();
                String next = next_year_item_text.getText().toString();
                title.setText(next);
                next_year_item_select.setVisibility(View.VISIBLE);
                if (iactivePop != null) {
                    // The title shows the row's label text, while the callback gets only the
                    // numeric year.
                    iactivePop.click((years+1)+"");
                }
                break;
            case R.id.now_year_item:
                setBtnStatus();
                String now = now_year_item_text.getText().toString();
                title.setText(now);
                now_year_item_select.setVisibility(View.VISIBLE);
                if (iactivePop != null) {
                    iactivePop.click(years+"");
                }
                break;
            case R.id.last_year_item:
                setBtnStatus();
                String last = last_year_item_text.getText().toString();
                title.setText(last);
                last_year_item_select.setVisibility(View.VISIBLE);
                if (iactivePop != null) {
                    iactivePop.click((years-1)+"");
                }
                break;
        }
    }

    private void setBtnStatus() {
        next_year_item_select.setVisibility(View.INVISIBLE);
        now_year_item_select.setVisibility(View.INVISIBLE);
        last_year_item_select.setVisibility(View.INVISIBLE);
    }
}
