/*
 * Shows each Option by its name in a single-text row.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.Option;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class SelectAdapter extends CommonBaseAdapter<Option> {

    public SelectAdapter(List<Option> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        // The row layout given to the constructor must contain a TextView with android.R.id.text1,
        // the id used by the platform's simple list item layouts.
        TextView tv = ViewHolder.get(convertView, android.R.id.text1);
        tv.setText(data.get(position).getName());
    }

}
