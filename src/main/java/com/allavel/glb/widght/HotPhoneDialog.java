/*
 * Dialog with a message, a confirm button and a cancel button that closes it. The caller supplies
 * the message, the confirm button's label and tag, and its click action.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class HotPhoneDialog extends Dialog {
	private Context context;
	private Button confirm;
	private Button cancel;
	private TextView text;

	public HotPhoneDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up here, and onCreate runs on the first show() or create(), so the
		// setters below throw a NullPointerException if called earlier.
		setContentView(R.layout.dialog_hot_phone);
		confirm = (Button) findViewById(R.id.dialog_confirm_btn);
		cancel = (Button) findViewById(R.id.dialog_cancel_btn);
		text = (TextView) findViewById(R.id.hot_text);
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
	}

	public void setTextString(String string) {
		text.setText(string);
	}

	public void setConfirmString(String string) {
		confirm.setText(string);
	}

	/**
	 * Stored on the confirm button, so the listener passed to setOnClick can read it back from the
	 * clicked view with getTag().
	 */
	public void setConfirmTag(Object obj) {
		confirm.setTag(obj);
	}

	/**
	 * Replaces the listener set in onCreate; the dialog stays open unless this listener dismisses
	 * it.
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

}
