package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.FilterLabel;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 *         筛选币种列表
 */
public class FilterMoneyAdapter extends CommonBaseAdapter<FilterLabel> {

	private int selectPosition;

	public FilterMoneyAdapter(List<FilterLabel> data, Context context, int layoutResourse) {
		super(data, context, layoutResourse);
	}

	/**
	 * Stores the index only and triggers no refresh.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	/**
	 * Only the label name is bound, so the row layout must contain R.id.filter_tv.
	 */
	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		FilterLabel filterLabel = data.get(position);
		android.widget.TextView tv = ViewHolder.get(convertView, R.id.filter_tv);
		tv.setText(filterLabel.getName());

	}

}
