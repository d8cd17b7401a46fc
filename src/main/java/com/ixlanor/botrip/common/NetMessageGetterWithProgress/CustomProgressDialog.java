/*
 * Builds a loading dialog with no title from views made in code, showing a spinner beside a fixed
 * message. The factory overload that takes an AsyncTask ties the dialog's cancel event to
 * cancelling that task.
 */
package com.ixlanor.botrip.common.NetMessageGetterWithProgress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog shown while a request runs: a spinner and a message, built in code.
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context) {
        super(context);
        // The feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted for the current density, for example 32 px at density 2.0, and used for
        // the outer padding and the gap before the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("正在加载中...");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Only the left side is padded, to separate the text from the spinner.
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    /**
     * As {@link #createDialog(Context)}; cancelling the dialog (back key) also cancels the task.
     */
    public static CustomProgressDialog createDialog(final AsyncTask<?, ?, ?> task, Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // cancel(true) also interrupts the background thread if it is running. The task
                // then gets onCancelled instead of onPostExecute.
                task.cancel(true);
            }
        });
        return dialog;
    }
}
