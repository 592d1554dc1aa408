/*
 * Binds LoanList records to loan history rows. Each row shows the purpose, the creation time, the
 * amount in yuan, the rate with its label, the recommendation text and a remote image. The detail
 * area gets the row's record as its tag and the click listener given to the constructor, so one
 * listener can handle every row.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class MyCreditAdapter extends CommonBaseAdapter<LoanList> {

	public MyCreditAdapter(List<LoanList> data, Context context,
			int layoutResourse, View.OnClickListener onClick) {
		super(data, context, layoutResourse, onClick);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		ImageView image = ViewHolder.get(convertView, R.id.item_credit_image);
		TextView name = ViewHolder.get(convertView, R.id.item_credit_name);
		TextView time = ViewHolder.get(convertView, R.id.item_credit_time);
		//金额
		TextView tvAccountMoney = ViewHolder.get(convertView, R.id.tvAccountMoney);
		//月/日利率
		TextView tvMonthRate = ViewHolder.get(convertView, R.id.tvMonthRate);
		TextView tvRateText = ViewHolder.get(convertView, R.id.tvRateText);
		
		TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
		TextView phone = ViewHolder.get(convertView, R.id.item_phone);
		LinearLayout linearLayout = ViewHolder.get(convertView, R.id.item_detaillinear);
		LoanList list = data.get(position);
		// The record goes in the tag before the listener is attached, so the click handler can
		// read it back from the clicked view.
		linearLayout.setTag(list);
		linearLayout.setOnClickListener(onClick);
		name.setText(list.getLoanpurpose());
		time.setText(list.getCreatetime());
		// Ratetype "1" gives the monthly label (月利率); any other value, null included, gives the
		// daily label (日利率).
		if("1".equals(list.getRatetype())){
			tvRateText.setText("月利率");
		}else{
			tvRateText.setText("日利率");
		}
		
		tvMonthRate.setText(list.getRate()+"%");
		//单位：元
		tvAccountMoney.setText(list.getLoanamount()+"元");
		tvTitle.setText(list.getRecommendDesc());
		GlideImageUtil.loadImageFromIntenet(context, list.getImagepath(), image);
	}

}
