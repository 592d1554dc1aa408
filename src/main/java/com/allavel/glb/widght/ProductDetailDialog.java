/*
 * Dialog showing a title and body text supplied by the caller, closed by tapping a text view.
 */
package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allavel.glb.R;

public class ProductDetailDialog extends Dialog {
	private Context context;
	private TextView close;
	private TextView title;
	private TextView text;

	public ProductDetailDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three views are assigned only here, on the first show() or create(), so both setters
		// need the dialog created first.
		setContentView(R.layout.dialog_product_detail);
		close = (TextView) findViewById(R.id.detail_close);
		text = (TextView) findViewById(R.id.detail_text);
		title = (TextView) findViewById(R.id.detail_title);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

	}

	/**
	 * Sets the body text; setTitleTextString sets the heading.
	 */
	public void setTextString(String string) {
		text.setText(string);
	}

	public void setTitleTextString(String string) {
		title.setText(string);
	}
}
