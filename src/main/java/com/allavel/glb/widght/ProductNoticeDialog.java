/*
 * Shows a notice dialog with a grid of items, a text line, a close icon and a confirm button,
 * using the loadDialog theme. Views are looked up in onCreate, so each setter uses a view that
 * stays null until the dialog has been created, normally by the first show(). The caller supplies
 * the grid's adapter, its item-click handler and the confirm action.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;

public class ProductNoticeDialog extends Dialog {
	
	private Context context;
	private ImageView close;
	private GridView gridView;
	private TextView notice;
	private Button confirm;
	private View divider;

	public ProductNoticeDialog(Context context) {
		super(context,R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_product_notice);
		init();
	}

	/**
	 * Binds the layout's views and gives only the close icon a dismiss action; confirm gets no
	 * listener here, so it does nothing until setConfirmClick is called.
	 */
	private void init() {
		close = (ImageView) findViewById(R.id.product_cloose);
		gridView = (GridView) findViewById(R.id.product_gridview);
		notice = (TextView) findViewById(R.id.product_notice);
		confirm = (Button) findViewById(R.id.product_all);
		divider = findViewById(R.id.product_divider);
		close.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setGridViewAdapter(BaseAdapter adapter) {
		gridView.setAdapter(adapter);
	}

	public void setNoticeText(String text) {
		notice.setText(text);
	}
	
	public void setGridViewOnItemClick(AdapterView.OnItemClickListener onItemClick) {
		gridView.setOnItemClickListener(onItemClick);
	}
	
	public void setConfirmClick(View.OnClickListener clickListener) {
		confirm.setOnClickListener(clickListener);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the button and divider also give up their layout space.
	 */
	public void setAllGone() {
		confirm.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}
	
}
