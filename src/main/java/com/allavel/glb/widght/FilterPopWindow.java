/*
 * Shows a drop-down popup with four filter options and reports which one the user tapped. The
 * constructor inflates the layout, sizes the window, marks the first option as selected and wires
 * one click handler per option. Each handler closes the popup, moves the selected look to its
 * option, stores the index and then notifies the listener with a value from 0 to 3.
 * showPopupWindow anchors the popup under a view and fades the host activity window. The stored
 * index and the views' selected states stay in step only through the click handlers, or when a
 * caller uses both setters.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.utils.DpPxConvertUtil;

public class FilterPopWindow extends PopupWindow {

	/**
	 * Receives the chosen index; may be null, in which case taps only update the popup itself.
	 */
	private OnSelectListenner onSelectListenner;

	public OnSelectListenner getOnSelectListenner() {
		return onSelectListenner;
	}

	public void setOnSelectListenner(OnSelectListenner onSelectListenner) {
		this.onSelectListenner = onSelectListenner;
	}

	private TextView filterMoren;
	private TextView filterChenggonglv;
	private TextView filterLilv;
	private TextView filterSudu;
	/**
	 * Kept as an Activity rather than a plain Context so showPopupWindow can reach its window
	 * attributes.
	 */
	private Activity context; // 声 明 上 下 文
	private View conentView;
	/**
	 * Index 0 to 3 of the last chosen option; it starts at 0 to match filterMoren being marked
	 * selected in the constructor.
	 */
	private int selectPosition = 0; // 选 中 的 位 置
	private LinearLayout saoyisao;
	private LinearLayout friends;
	private LinearLayout groups;

	@SuppressLint("InflateParams")
	public FilterPopWindow(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popwindow_filter, null);
		filterMoren = (TextView) conentView.findViewById(R.id.filter_moren);
		filterChenggonglv = (TextView) conentView
				.findViewById(R.id.filter_chenggonglv);
		filterLilv = (TextView) conentView.findViewById(R.id.filter_lilv);
		filterSudu = (TextView) conentView.findViewById(R.id.filter_sudu);

		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设 置 弹 出 窗 体 的 View
		this.setContentView(conentView);
		// 设 置 弹 出 窗 体 的 宽
		
		this.setWidth(DpPxConvertUtil.dip2px(context,160));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable plus outside-touchable lets the popup take key events and receive touches
		// outside its bounds, which the interceptor below turns into a dismissal.
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// update() applies the settings just made if the window is already showing.
		this.update();
		// 实 例 化 一 个ColorDrawable颜 色 为 透 明
		ColorDrawable dw = new ColorDrawable(00000000);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.AnimationPreview);

		// Only the selected state is set here; selectPosition already holds the matching 0.
		filterMoren.setSelected(true);
		// 设 置 按 钮 监 听
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup closes it and is consumed; every other touch goes on
				// to the content views.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		filterMoren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each handler dismisses first, then updates the highlight, the stored index and
				// the listener, so the listener always runs with the popup already closed.
				FilterPopWindow.this.dismiss();
				FilterPopWindow.this.setSelectedPosition(0);
				FilterPopWindow.this.setSelectPosition(0);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(0);
				}
			}
		});

		filterChenggonglv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FilterPopWindow.this.dismiss();
				FilterPopWindow.this.setSelectedPosition(1);
				FilterPopWindow.this.setSelectPosition(1);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(1);
				}
			}
		});
		filterLilv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FilterPopWindow.this.dismiss();
				FilterPopWindow.this.setSelectedPosition(2);
				FilterPopWindow.this.setSelectPosition(2);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(2);
				}
			}
		});
		filterSudu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FilterPopWindow.this.dismiss();
				FilterPopWindow.this.setSelectedPosition(3);
				FilterPopWindow.this.setSelectPosition(3);
				if (onSelectListenner != null) {
					onSelectListenner.onSelectPosition(3);
				}
			}
		});

	}

	// 显示弹窗的逻辑
	public void showPopupWindow(View parent) {
		// Calling again while shown does nothing, so the window is never shown twice.
		if (!this.isShowing()) {
			// 以 下 拉 方 式 显 示popwindow
			if (Build.VERSION.SDK_INT >= 19) {
		        showAsDropDown(parent, 0, 0, 5);
		    } else {
		        showAsDropDown(parent, -10, 0);
		    }
			// lp.alpha makes the whole activity window 30% opaque behind the popup; the changed
			// attributes take effect only once passed back through setAttributes.
			WindowManager.LayoutParams lp = context.getWindow().getAttributes();
			lp.alpha = 0.3f;
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			context.getWindow().setAttributes(lp);
		}
	}


	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
	/**
	 * Sets the selected state on exactly one of the four option views; for example, 2 marks
	 * filterLilv and clears the other three. Any value outside 0 to 3 leaves all four unchanged.
	 * It does not touch selectPosition.
	 */
	public void setSelectedPosition(int selectedPosition){
		
		switch (selectedPosition) {
		case 0:
			filterMoren.setSelected(true);
			filterChenggonglv.setSelected(false);
			filterLilv.setSelected(false);
			filterSudu.setSelected(false);
			break;
		case 1:
			filterMoren.setSelected(false);
			filterChenggonglv.setSelected(true);
			filterLilv.setSelected(false);
			filterSudu.setSelected(false);
			break;
		case 2:
			filterMoren.setSelected(false);
			filterChenggonglv.setSelected(false);
			filterLilv.setSelected(true);
			filterSudu.setSelected(false);
			break;
		case 3:
			filterMoren.setSelected(false);
			filterChenggonglv.setSelected(false);
			filterLilv.setSelected(false);
			filterSudu.setSelected(true);
			break;
		default:
			break;
		}
		
		
		
	}

	// 被选择时回调的接口
	public interface OnSelectListenner {
		/**
		 * Called with 0 to 3 after the popup has been dismissed.
		 */
		public void onSelectPosition(int position);
	}
}
