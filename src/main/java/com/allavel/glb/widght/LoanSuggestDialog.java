/*
 * Notice dialog with one text and one button that closes it by default.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class LoanSuggestDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;

	public LoanSuggestDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loan_suggest);
		// Found here, so setOnClick and setNoticeText need the dialog to be shown or created
		// first.
		confirm = (Button) findViewById(R.id.dialog_know);
		notice = (TextView) findViewById(R.id.dialog_notice);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * Replaces the dismissing listener, so the dialog closes on a tap only if the new listener
	 * calls dismiss().
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

	public void setNoticeText(String text) {
		notice.setText(text);
	}
}
