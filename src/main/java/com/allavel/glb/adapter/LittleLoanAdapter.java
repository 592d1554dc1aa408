package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 *         小额信贷
 */

public class LittleLoanAdapter extends CommonBaseAdapter<Product> {


    public LittleLoanAdapter(List<Product> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);

    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView img = ViewHolder.get(convertView, R.id.compay_item_image);
        TextView name = ViewHolder.get(convertView, R.id.compay_item_name);
        TextView rateType =ViewHolder.get(convertView,R.id.compay_item_rateType);
        TextView people = ViewHolder.get(convertView, R.id.compay_item_people);
        TextView lilv = ViewHolder.get(convertView, R.id.compay_item_lilv);
        android.widget.RatingBar ratingBar = (RatingBar) ViewHolder.get(convertView, R.id.compay_item_rating);
        Product product = data.get(position);
        name.setText(product.getName());
        // Values get unit suffixes. For example, joincount 58 shows "58人" and rate 1.5 shows
        // "1.5%".
        people.setText(product.getJoincount() + "人");
        lilv.setText(product.getRate()+ "%");
        GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), img);
        // Disabled so the rating bar only displays a value and ignores touches.
        ratingBar.setEnabled(false);
        // Rate type "2" labels the rate as daily; any other value, null included, shows monthly.
        if(product.getRatetype() != null && "2".equals(product.getRatetype())){
            rateType.setText("日利率");
        }else{
            rateType.setText("月利率");
        }
    }
}
