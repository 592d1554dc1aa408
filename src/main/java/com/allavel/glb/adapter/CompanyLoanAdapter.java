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
 *         短期专享
 */

public class CompanyLoanAdapter extends CommonBaseAdapter<Product> {


    public CompanyLoanAdapter(List<Product> data, Context context, int layoutResourse) {

        super(data, context, layoutResourse);
    }

    /**
     * Numbers get unit suffixes. For example, joincount 120 shows "120人" and totalinterest 300
     * shows "300元".
     */
    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView img = ViewHolder.get(convertView, R.id.compay_item_image);
        TextView name = ViewHolder.get(convertView, R.id.compay_item_name);
        TextView people = ViewHolder.get(convertView, R.id.compay_item_people);
        TextView money = ViewHolder.get(convertView, R.id.compay_item_money);
        TextView monthMoney = ViewHolder.get(convertView, R.id.compay_item_money2);
        android.widget.RatingBar ratingBar =
                (RatingBar) ViewHolder.get(convertView, R.id.compay_item_rating);
        Product product = data.get(position);
        name.setText(product.getName());
        people.setText(product.getJoincount() + "人");
        money.setText(product.getTotalinterest() + "元");
        monthMoney.setText(product.getMonthmoney() + "元");
        GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), img);
        // Disabled so the bar only displays a value and takes no touch input.
        ratingBar.setEnabled(false);
    }
}
