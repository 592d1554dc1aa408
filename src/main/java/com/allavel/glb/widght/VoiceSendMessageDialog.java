/*
 * Shows a single notice text with a confirm button that dismisses the dialog by default. Views are
 * bound in onCreate, so setNoticeText and the listener setters work only after the dialog has been
 * created.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class VoiceSendMessageDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;

	public VoiceSendMessageDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_voice_send);
		init();
	}

	private void init() {
		confirm = (Button) findViewById(R.id.dialog_confirm);
		notice = (TextView) findViewById(R.id.money_notice);
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void setNoticeText(String string) {
		notice.setText(string);
	}
	
	/**
	 * This and setOnConfirmCLick both replace the confirm listener, including the default dismiss,
	 * so the last call wins.
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

	public void setOnConfirmCLick(View.OnClickListener onConfirmCLick) {
		confirm.setOnClickListener(onConfirmCLick);
	}
}
