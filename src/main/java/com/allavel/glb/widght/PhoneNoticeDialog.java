/*
 * Notice dialog with a text and a confirm button that closes it unless the caller supplies another
 * click action.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class PhoneNoticeDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;

	public PhoneNoticeDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo_notice);
		confirm = (Button) findViewById(R.id.dialog_confirm);
		// Found here, so setOnClick and setNotiText work only once show() or create() has run
		// onCreate.
		notice = (TextView) findViewById(R.id.notice_text);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

	/**
	 * The Spanned overload keeps styling spans such as colours or bold in the notice; the String
	 * overload shows plain text.
	 */
	public void setNotiText(Spanned text) {
		notice.setText(text);
	}

	public void setNotiText(String text) {
		notice.setText(text);
	}
}
