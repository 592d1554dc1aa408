package com.allavel.glb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * @description 首页小额贷款
 */

public class HomeLittleAdapter extends CommonBaseAdapter<Product> {


    public HomeLittleAdapter(List<Product> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);

    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView mLogo = ViewHolder.get(convertView, R.id.compay_item_image);
        TextView mCompayName = ViewHolder.get(convertView, R.id.compay_item_name);
        TextView mRateType = ViewHolder.get(convertView, R.id.home_rateType);
        TextView mEdu = ViewHolder.get(convertView,R.id.tv_lending_rates);
        TextView mCompayLilv = ViewHolder.get(convertView, R.id.compay_item_lilv);
        TextView mCompayLabel = ViewHolder.get(convertView, R.id.compay_item_label);
        TextView mlend_credit = ViewHolder.get(convertView,R.id.item_credit_introduce);
        // Selected on every bind so that a marquee label can scroll.
        mCompayLabel.setSelected(true);

        Product product = data.get(position);
        mlend_credit.setText(product.getWeixindetail());
        mCompayName.setText(product.getName());
        // Target "2" shows 万 and any other value, null included, shows 元. For example, 5 and 20
        // give "5~20万". This list uses "~" where BrowseAdapter uses "-".
        if(product.getTarget() != null && "2".equals(product.getTarget())){
            mEdu.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"万");
        }else{
            mEdu.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"元");
        }
        mCompayLilv.setText(product.getRate() + "%");
        GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), mLogo);
        // Rate type "2" means daily; anything else is labelled monthly.
        if(product.getRatetype() != null && "2".equals(product.getRatetype())){
            mRateType.setText("日利率");
        }else{
            mRateType.setText("月利率");
        }
        // The label is hidden when defaulttarget is null or empty, which also clears text left on
        // a recycled row.
        if (!TextUtils.isEmpty(product.getDefaulttarget())) {
            mCompayLabel.setText(product.getDefaulttarget());
            mCompayLabel.setVisibility(View.VISIBLE);
        } else {
            mCompayLabel.setVisibility(View.GONE);
        }
    }
}
