package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class CreditCardHeaderAdapter extends CommonBaseAdapter<CreditCard> {

    private final int count = 2;

    public CreditCardHeaderAdapter(List<CreditCard> data, Context context, int layoutResourse) {

        super(data, context, layoutResourse);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView img = ViewHolder.get(convertView, R.id.credit_item_image);
        TextView name = ViewHolder.get(convertView, R.id.credit_item_name);
        ImageView image = ViewHolder.get(convertView, R.id.credit_item_label);
        TextView Imageless = ViewHolder.get(convertView, R.id.credit_item_detail);
        // count is the number of columns. Position 3 gives 1, the right column, which gets no
        // right padding. Every cell gets 1 pixel of bottom padding.
        int coum = position % count;
        convertView.setPadding(0, 0, coum == 1 ? 0 : 1, 1);
        // Only the first three cells carry a badge: hot for 0 and recommend for 1 and 2. Later
        // cells hide the badge, which also removes one left on a recycled view.
        if (position == 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.icon_biaoqian_hot);
        } else if (position == 1) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.icon_biaoqian_recommend);
        } else if (position == 2) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.icon_biaoqian_recommend);
        } else {
            image.setVisibility(View.GONE);
        }


        CreditCard creditCard = data.get(position);
        GlideImageUtil.loadImageFromIntenet(context, creditCard.getImagepath(), img);
        name.setText(creditCard.getName());
        Imageless.setText(creditCard.getApply());
    }


}
