/*
 * A bottom-anchored comment input popup whose text field is limited to 200 characters. A live
 * counter shows how many characters are in use out of the limit. The submit button hands the
 * current text to the listener given at construction. The window stays open after submit until
 * dismiss() is called.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlanor.botrip.R;

public class CommInputPop {

    private PopupWindow popupWindow;
    private EditText comm_content;
    private Button comm_submit;
    private TextView textsum;
    private Context context;
    private View view;
    /**
     * The character limit is used both by the length filter and as the counter's denominator.
     */
    private int MAXTEXT = 200;
    private SubmitCommentListener commentListener = null;

    public static interface SubmitCommentListener {
        public void commSub(String content);
    }

    public CommInputPop(Context context, SubmitCommentListener listener) {
        this.context = context;
        this.commentListener = listener;
        initView();
    }

    public void initView() {
        //在当前context中获取对应的布局，view  是对应要显示的布局
        view = LayoutInflater.from(context).inflate(R.layout.pop_comment_input, null, true);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup resizes when the soft keyboard appears, so the input stays visible above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        comm_submit = (Button) view.findViewById(R.id.comm_submit);
        textsum = (TextView) view.findViewById(R.id.textsum);
        comm_content = (EditText) view.findViewById(R.id.comm_content);
        // The length filter cuts off typed or pasted text beyond the limit instead of rejecting
        // it.
        comm_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXTEXT)});
        comm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    // The text is passed on exactly as typed, including an empty string; no check
                    // is made before calling the listener.
                    commentListener.commSub(comm_content.getText().toString());
                }
            }
        });
        comm_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = comm_content.getText().toString();
                // Shows usage as "length/200", for example "37/200", and is updated on every
                // change.
                textsum.setText(content.length() + "/" + MAXTEXT);
                //判断内容的长度
                if (MAXTEXT <= content.length()) {
                    comm_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXTEXT)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void show(View v) {
        // Anchored to the bottom of the anchor view's window and raised 200 px from the bottom
        // edge.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 200);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
