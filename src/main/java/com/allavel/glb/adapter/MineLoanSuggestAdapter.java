/*
 * Binds a list of Product beans to suggested-loan rows through CommonBaseAdapter, which supplies
 * the recycled view that convert fills in. Each row shows the image, the name, the description,
 * the amount range with its unit and the rate with a daily or monthly label. An optional label
 * shows the default target when one is set.
 */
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
 * 实现贷款建议功能
 */
public class MineLoanSuggestAdapter extends CommonBaseAdapter<Product>{
	public MineLoanSuggestAdapter(List<Product> data, Context context,
			int layoutResourse) {
		super(data, context, layoutResourse);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		ImageView image = ViewHolder.get(convertView, R.id.compay_item_image);
		TextView name = ViewHolder.get(convertView, R.id.compay_item_name);
		TextView rateType = ViewHolder.get(convertView, R.id.home_rateType);
		TextView edu = ViewHolder.get(convertView, R.id.compay_item_people);
		TextView lilv  = ViewHolder.get(convertView, R.id.compay_item_lilv);
		TextView label  = ViewHolder.get(convertView, R.id.compay_item_label);
		TextView introduce = ViewHolder.get(convertView, R.id.item_credit_introduce);
		// The label is set to selected on every bind, whether or not it ends up visible.
		label.setSelected(true);
		// data is the list held by CommonBaseAdapter and passed in through the constructor.
		Product product = data.get(position);
		introduce.setText(product.getWeixindetail());
		name.setText(product.getName());
		// Target "2" puts the amounts in ten-thousands (万); anything else, including null, puts
		// them in yuan (元).
		if(product.getTarget() != null && "2".equals(product.getTarget())){
			edu.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"万");
		}else{
			edu.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"元");
		}
		lilv.setText(product.getRate()+"%");
		GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), image);
		// "2" shows the daily-rate label; other values and null show the monthly one.
		if(product.getRatetype() != null && "2".equals(product.getRatetype())){
			rateType.setText("日利率");
		}else{
			rateType.setText("月利率");
		}
		// A null or empty default target hides the label with GONE, so the row closes the gap;
		// otherwise its text is set and it is shown.
		if(TextUtils.isEmpty(product.getDefaulttarget())){
			label.setVisibility(View.GONE);
		}else{
			label.setText(product.getDefaulttarget());
			label.setVisibility(View.VISIBLE);
		}
	}

	
}
