package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.bean.InterestList;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 *         利息列表
 */

public class IntestListAdapter extends CommonBaseAdapter<InterestList> {


    public IntestListAdapter(List<InterestList> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);
    }

    /**
     * The row layout must contain android.R.id.text1. Each row shows only the item's credit date.
     */
    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView tv = ViewHolder.get(convertView, android.R.id.text1);
        tv.setText(data.get(position).getCreditdate());
    }
}
