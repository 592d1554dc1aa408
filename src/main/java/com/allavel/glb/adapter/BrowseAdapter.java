package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class BrowseAdapter extends CommonBaseAdapter<Product>  {


    public BrowseAdapter(List<Product> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);

    }

    /**
     * Every field is set on each call because convertView may be a recycled row that still shows
     * another product's values.
     */
    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView view = ViewHolder.get(convertView, R.id.compay_item_title);
        TextView mCompayName = ViewHolder.get(convertView, R.id.compay_item_name);
        TextView mTime = ViewHolder.get(convertView,R.id.item_credit_time);
        TextView mCompayIntroduce = ViewHolder.get(convertView,R.id.item_credit_introduce);
        TextView mPeople = ViewHolder.get(convertView, R.id.compay_item_people);
        TextView rateType = ViewHolder.get(convertView,R.id.compay_item_rateType);
        TextView mCompayLilv = ViewHolder.get(convertView, R.id.compay_item_lilv);
        ImageView mImage = ViewHolder.get(convertView, R.id.compay_item_image);
        ViewHolder.get(convertView, R.id.compay_item_divider);
		TextView mTvCreateTime = ViewHolder.get(convertView, R.id.tvCreateTime);

        Product product = data.get(position);

        mCompayName.setText(product.getName());
        mTime.setText(product.getCreditdate());
        mCompayIntroduce.setText(product.getWeixindetail());
        // Target "2" shows amounts in 万 and any other value, null included, shows 元. For example,
        // min 1 and max 5 give "1-5万", or "1-5元" otherwise.
        if(product.getTarget() != null && "2".equals(product.getTarget())){
			mPeople.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"万");
		}else{
			mPeople.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"元");
		}
        mCompayLilv.setText(product.getRate()+"%");
        GlideImageUtil.loadImageFromIntenet(context,product.getImagepath(),mImage);

        // Rate type "2" labels the rate as daily; anything else, null included, is shown as
        // monthly.
        if(product.getRatetype() != null && "2".equals(product.getRatetype())){
            rateType.setText("日利率");
        }else{
            rateType.setText("月利率");
        }

        mTvCreateTime.setText(product.getCreatedate());

    }

}
