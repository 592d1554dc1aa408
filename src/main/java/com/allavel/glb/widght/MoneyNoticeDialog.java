/*
 * Notice dialog with a message and a confirm button that closes it by default.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class MoneyNoticeDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;

	public MoneyNoticeDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_money_notice);
		// Looked up here; setNoticeText and setOnClick throw a NullPointerException before show()
		// or create().
		confirm = (Button) findViewById(R.id.dialog_confirm);
		notice = (TextView) findViewById(R.id.money_notice);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public void setNoticeText(String text) {
		notice.setText(text);
	}

	/**
	 * Replaces the dismissing listener, so the dialog stays open after a tap unless the new
	 * listener calls dismiss().
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

}
