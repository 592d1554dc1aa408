/*
 * Shows two text lines, a confirm button whose label, tag and action the caller sets, and a cancel
 * button that dismisses. Views are bound in onCreate, so each setter works only after the dialog
 * has been created.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class WeixinDialog extends Dialog {
	private Context context;
	private Button confirm;
	private Button cancel;
	private TextView text;
	private TextView text2;
	
	public WeixinDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_weixin);
		init();
	}

	private void init() {
		confirm = (Button) findViewById(R.id.dialog_confirm_weixin);
		cancel = (Button) findViewById(R.id.dialog_cancel_btn);
		text = (TextView) findViewById(R.id.hot_text);
		text2 = (TextView) findViewById(R.id.hot_text2);
		// Confirm gets an empty listener, so until setOnClick replaces it, a tap neither acts nor
		// dismisses.
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void setTextString(String string) {
		text.setText(string);
	}
	
	public void setText2String(String string) {
		text2.setText(string);
	}
	
	public void setConfirmString(String string) {
		confirm.setText(string);
	}
	
	/**
	 * Lets the listener passed to setOnClick read this object back through v.getTag().
	 */
	public void setConfirmTag(Object obj) {
		confirm.setTag(obj);
	}
	
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}
}
