/*
 * Shows each Money bean's value in a single text view; the layout passed in must contain a
 * TextView with the platform id android.R.id.text1.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.bean.Money;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class MoneyAdapter extends CommonBaseAdapter<Money>{

	public MoneyAdapter(List<Money> data, Context context, int layoutResourse) {
		super(data, context, layoutResourse);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		TextView tv = ViewHolder.get(convertView, android.R.id.text1);
		tv.setText(data.get(position).getMoney());
	}

}
