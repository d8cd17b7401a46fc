/*
 * A dialog whose whole view tree is built in the constructor; the setters then fill in texts and
 * listeners and return the dialog so calls can be chained. Both buttons share one click handler
 * that picks the cancel or the confirm listener. The cancel button stays hidden until
 * showCancelButton(true).
 */
package com.ixlanor.botrip.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question dialog built in code: a mark for its type, a title, a content text and a confirm and
 * an optional cancel button. A button without a listener just dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Only this type changes the look, adding the exclamation mark and a red confirm button. Any
     * other value gets no mark and a blue confirm button.
     */
    public static final int WARNING_TYPE = 3;

    private static final int WARNING_COLOR = 0xFFF8BB86;
    private static final int CONFIRM_WARNING_COLOR = 0xFFDD6B55;

    private final TextView titleText;
    private final TextView contentText;
    private final Button cancelButton;
    private final Button confirmButton;
    /**
     * Null until set; while null, the matching button simply dismisses the dialog.
     */
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converted to pixels for this display; for example, 16 dp on a screen of density 2 gives
        // 32 px.
        int padding = dp(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        // The mark is added before the title, so it appears at the top of the vertical layout.
        if (alertType == WARNING_TYPE) {
            TextView mark = new TextView(context);
            mark.setText("!");
            mark.setTextColor(WARNING_COLOR);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
            mark.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(mark);
        }

        titleText = new TextView(context);
        titleText.setTextColor(0xFF575757);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleText);

        contentText = new TextView(context);
        contentText.setTextColor(0xFF797979);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setGravity(Gravity.CENTER);
        contentText.setPadding(0, dp(context, 8), 0, dp(context, 8));
        layout.addView(contentText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setBackgroundColor(0xFFC1C1C1);
        // Hidden by default; GONE rather than INVISIBLE, so the confirm button centres alone in
        // the row.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        confirmButton = new Button(context);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(alertType == WARNING_TYPE ? CONFIRM_WARNING_COLOR : 0xFF8CD4F5);
        confirmButton.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object serves both buttons, so they get the same margins.
        lp.setMargins(dp(context, 8), 0, dp(context, 8), 0);
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, lp);
        layout.addView(buttons);

        setContentView(layout);
    }

    private static int dp(Context context, int dp) {
        // The cast truncates, so fractional pixel values round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Only visibility changes; the cancel text and listener are kept either way.
     */
    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the cancel button counts as confirm.
        OnSweetClickListener listener = v == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            // With no listener set the dialog just closes. A listener that is set decides for
            // itself whether to dismiss.
            dismiss();
        }
    }
}
