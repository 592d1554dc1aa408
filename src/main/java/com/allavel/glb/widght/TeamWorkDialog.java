/*
 * Shows a notice with an email line, a QQ line whose visibility the caller controls, and a confirm
 * button that dismisses by default. Views are bound in onCreate, so the setters work only once the
 * dialog has been created.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class TeamWorkDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;
	private TextView email;
	private TextView qq;

	public TeamWorkDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_team_work);
		init();
	}

	private void init() {
		confirm = (Button) findViewById(R.id.dialog_confirm);
		notice = (TextView) findViewById(R.id.money_notice);
		email = (TextView) findViewById(R.id.email);
		qq = (TextView) findViewById(R.id.qq);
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
	 * This and setOnConfirmCLick replace the same listener, so whichever is called last wins and
	 * the default dismiss is lost.
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}

	public void setOnConfirmCLick(View.OnClickListener onConfirmCLick) {
		confirm.setOnClickListener(onConfirmCLick);
	}
	public void setEmailText(String string) {
		email.setText(string);
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setQqVisibility(int visibility) {
		qq.setVisibility(visibility);
	}
}
