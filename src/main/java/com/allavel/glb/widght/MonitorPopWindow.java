/*
 * Drop-down popup with two options that closes on a tap and reports the choice as an index:
 * copyPhone gives 0 and copyId gives 1. Each click handler dismisses the popup, stores the index
 * and then calls the listener if one is set. showPopupWindow only anchors the popup under the
 * given view and leaves the activity window as it is.
 */
package com.allavel.glb.widght;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavel.glb.R;

public class MonitorPopWindow extends PopupWindow {

	private OnSelectListenner onSelectListenner;

	public OnSelectListenner getOnSelectListenner() {
		return onSelectListenner;
	}

	public void setOnSelectListenner(OnSelectListenner onSelectListenner) {
		this.onSelectListenner = onSelectListenner;
	}

	
	private TextView copyPhone;
	private TextView copyId;
	private Activity context; // 声 明 上 下 文
	private View conentView;
	/**
	 * Holds the last chosen index; it is 0 until a tap, which is also the value copyPhone reports.
	 */
	private int selectPosition = 0; // 选 中 的 位 置

	@SuppressLint("InflateParams")
	public MonitorPopWindow(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popwindow_monitor, null);
		
		copyId = (TextView) conentView.findViewById(R.id.copy_id);
		copyPhone = (TextView) conentView.findViewById(R.id.copy_phone);
		
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设 置 弹 出 窗 体 的 View
		this.setContentView(conentView);
		// 设 置 弹 出 窗 体 的 宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable with outside touches enabled lets the interceptor below see touches beyond the
		// popup and close it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.update();
		// 实 例 化 一 个ColorDrawable颜 色 为 透 明
		ColorDrawable dw = new ColorDrawable(00000000);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.AnimationPreview);
		// 设 置 按 钮 监 听
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Outside touches close the popup and are consumed; touches inside pass through to
				// the two options.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		// copyId reports 1 and copyPhone reports 0, so callers must branch on these values, not on
		// the order the views are looked up.
		copyId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MonitorPopWindow.this.dismiss();
				MonitorPopWindow.this.setSelectPosition(1);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(1);
				}
			}
		});

		copyPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MonitorPopWindow.this.dismiss();
				MonitorPopWindow.this.setSelectPosition(0);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(0);
				}
			}
		});

		

	}

	// 显示弹窗的逻辑
	public void showPopupWindow(View parent) {
		// Does nothing while the popup is already showing.
		if (!this.isShowing()) {
			// 以 下 拉 方 式 显 示popwindow
			if (Build.VERSION.SDK_INT >= 19) {
		        showAsDropDown(parent, 0, 0, 5);
		    } else {
		        showAsDropDown(parent, -10, 0);
		    }
		}
	}


	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	// 被选择时回调的接口
	public interface OnSelectListenner {
		/**
		 * Receives 0 for copyPhone or 1 for copyId, after the popup has been dismissed.
		 */
		public void onSelectPosition(int position);
	}
}
