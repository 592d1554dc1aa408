/*
 * Dialog showing a grid of items from a caller-supplied adapter, with a notice text, an image and
 * a close icon. The caller fills the grid and handles item taps through the setters, all of which
 * need the views found in onCreate.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;

public class MineApplyProductDialog extends Dialog {
	private Context context;
	private GridView gridView;
	private ImageView close;
	private TextView notice;
	private View divider;
	private ImageView image;

	public MineApplyProductDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mine_apply);
		// onCreate runs on the first show() or create(), so the setters throw a
		// NullPointerException if used before then.
		close = (ImageView) findViewById(R.id.product_cloose);
		gridView = (GridView) findViewById(R.id.product_gridview);
		notice = (TextView) findViewById(R.id.product_notice);
		divider = findViewById(R.id.product_divider);
		image = (ImageView) findViewById(R.id.image);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

	}

	/**
	 * The grid shows nothing until an adapter is set here.
	 */
	public void setGridViewAdapter(BaseAdapter myAdapter) {
		gridView.setAdapter(myAdapter);
	}

	public void setNoticeText(String text) {
		notice.setText(text);
	}

	/**
	 * Takes a drawable resource id, as the annotation requires, not a bitmap.
	 */
	public void setImage(@DrawableRes int imageResource) {
		image.setImageResource(imageResource);
	}

	/**
	 * The listener gets the tapped position, which indexes the adapter passed to
	 * setGridViewAdapter.
	 */
	public void setGridViewOnItemClick(
			AdapterView.OnItemClickListener onItemClickListener) {
		gridView.setOnItemClickListener(onItemClickListener);
	}
}
