/*
 * Shows a notice with a confirm button and a countdown line, then calls the caller back after
 * about four seconds. onCreate binds the views and starts the timer at once. onFinish reads the
 * OnJumpListener only when the countdown ends, so it can be set at any point before then; if it is
 * still null, nothing happens. The setters use views that exist only after onCreate.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavel.glb.R;

public class RealProductNoticeDialog extends Dialog {
	private Context context;
	private Button confirm;
	private TextView notice;
	private TextView time;
	private OnJumpListener onJump;
	
	private CountDownTimer timer;

	public RealProductNoticeDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_real_product_notice);
		init();
	}

	private void init() {
		confirm = (Button) findViewById(R.id.dialog_confirm);
		notice = (TextView) findViewById(R.id.notice_text);
		time = (TextView) findViewById(R.id.notice_time);
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		startCounter();
	}
	
	/**
	 * Replaces the default dismiss listener, so confirm no longer closes the dialog unless the new
	 * listener dismisses it.
	 */
	public void setOnClick(View.OnClickListener onClick) {
		confirm.setOnClickListener(onClick);
	}
	
	public void setNotiText(Spanned notice) {
		this.notice.setText(notice);
	}
	
	public void setNotiText(String notice) {
		this.notice.setText(notice);
	}

	public OnJumpListener getOnJump() {
		return onJump;
	}

	public void setOnJump(OnJumpListener onJump) {
		this.onJump = onJump;
	}

	public interface OnJumpListener{
		 void onJump();
	}
	
	/**
	 * Counts down 4000 ms in 1000 ms steps. Each tick shows whole seconds left by integer
	 * division, so 2500 ms left shows 2.
	 */
	private void startCounter() {
		timer = new CountDownTimer(4000L, 1000L) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				time.setText("" + millisUntilFinished/1000L + "s后自动跳转");
			}
			
			@Override
			public void onFinish() {
				if (onJump!=null) {
					onJump.onJump();
				}
			}
		};
		
		timer.start();
	}
	
	/**
	 * Cancels the countdown so onFinish and the jump callback do not run; the timer exists only
	 * after onCreate.
	 */
	public void stopTimer() {
		timer.cancel();
	}

}
