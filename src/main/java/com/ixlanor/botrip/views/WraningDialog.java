/*
 * Confirmation dialog fragment that carries a user id and a ticket id and, when the positive
 * button is pressed, passes both to the listener given at construction. onCreateDialog builds an
 * AlertDialog from the item_alert_dialog layout, with a cancel button that only closes the dialog.
 */
package com.ixlanor.botrip.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.botrip.R;

/**
 * 预约退单的DIALOG
 * 
 */
@SuppressLint("ValidFragment")
public class WraningDialog extends DialogFragment {

	private String userId;
	private String ticketId;
	private TextView text_content;
	private IdialogListener idialogListener;
	
	 public WraningDialog(){
	 }

	 /**
	  * The ids and listener are held in plain fields rather than fragment arguments, so a fragment
	  * recreated through the no-argument constructor has them all null, and the click handler's
	  * null check then skips the callback.
	  */
	 public WraningDialog(String userId,String ticketId,IdialogListener idialogListener){
		 this.idialogListener = idialogListener;
		 this.userId = userId;
		 this.ticketId = ticketId;
	 }

	 /**
	  * 确定按钮的点击事件接口
	  * */
	 public interface IdialogListener{
		 public void click(String userId,String ticketId);
	 }
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with a null parent because the AlertDialog supplies its own container for the
		// view.
		View view = inflater.inflate(R.layout.item_alert_dialog, null);
		
		text_content = (TextView) view.findViewById(R.id.text_content);

		// A null listener on the negative button means it only dismisses the dialog.
		builder.setView(view)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The listener receives the ids stored at construction, not
								// anything read from the dialog's view.
								if(idialogListener != null){
									idialogListener.click(userId, ticketId);
								}
							}
						});
		return builder.create();
	}

	



}
