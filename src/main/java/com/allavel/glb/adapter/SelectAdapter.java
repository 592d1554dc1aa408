/*
 * Shows each SelectGroup's name in a single-text row.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.bean.SelectGroup;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class SelectAdapter extends CommonBaseAdapter<SelectGroup> {
    public SelectAdapter(List<SelectGroup> mData, Context mContext, int mItemLayoutId) {
        super(mData, mContext, mItemLayoutId);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        // The item layout must contain a TextView with the platform id android.R.id.text1, as the
        // built-in simple list item layouts do.
        TextView tv = ViewHolder.get(convertView, android.R.id.text1);
        tv.setText(data.get(position).getName());
    }
}
