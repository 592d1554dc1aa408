/*
 * Asks the user to confirm a loan-related action with a title, a notice text, and confirm and
 * cancel buttons. Cancel dismisses by default, but confirm does nothing and does not dismiss until
 * the caller sets a listener. The setters need the views bound in onCreate.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class ReceivedLoanDialog extends Dialog {
	
	private Context context;
	private Button confirm;
	private Button cancel;
	private TextView title;
	private TextView notice;

	public ReceivedLoanDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_reciever_loan);
		init();
	}

	private void init() {
		confirm = (Button) findViewById(R.id.dialog_loan_confirm);
		cancel = (Button) findViewById(R.id.dialog_cancel_btn);
		title = (TextView) findViewById(R.id.dialog_title);
		notice = (TextView) findViewById(R.id.dialog_notice);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * Stores an object on the confirm button so that a shared listener can read it back with
	 * v.getTag() in onClick.
	 */
	public void setConfirmTag(Object obj) {
		confirm.setTag(obj);
	}
	public void setOnConfirmClick(View.OnClickListener click) {
		confirm.setOnClickListener(click);
	}
	
	public void setTitleText(String string) {
		title.setText(string);
	}
	
	public void setNoticeText(String string) {
		notice.setText(string);
	}

}
