/*
 * Binds LoanList records to fast-loan rows. Each row shows the purpose, the creation time, the
 * term with its unit, the amount with its unit, the rate and a remote image. The phone and search
 * views each get the record as their tag and share the listener passed in, so the handler learns
 * which loan and which action was tapped from the clicked view.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class MyCreditSpeedAdapter extends CommonBaseAdapter<LoanList>{

	public MyCreditSpeedAdapter(List<LoanList> data, Context context,
			int layoutResourse,View.OnClickListener onClick) {
		super(data, context, layoutResourse,onClick);
		
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		ImageView image = ViewHolder.get(convertView, R.id.item_credit_image);
		TextView name = ViewHolder.get(convertView, R.id.item_credit_name);
		TextView time = ViewHolder.get(convertView, R.id.item_credit_time);
		TextView money = ViewHolder.get(convertView, R.id.item_credit_money);
		TextView money2 = ViewHolder.get(convertView, R.id.item_credit_money2);
		TextView limitTime = ViewHolder.get(convertView, R.id.item_credit_limitTime);
		TextView limitTime2 = ViewHolder.get(convertView, R.id.item_credit_limitTime2);
		TextView status = ViewHolder.get(convertView, R.id.item_credit_status);
		TextView phone = ViewHolder.get(convertView, R.id.loan_phone);
		TextView search = ViewHolder.get(convertView, R.id.loan_search);
		LoanList list = data.get(position);
		name.setText(list.getLoanpurpose());
		time.setText(list.getCreatetime());
		limitTime.setText(list.getLoanlong());
		money.setText(list.getLoanamount());
		String ratetype = list.getRatetype();
		// Ratetype "2" shows the term in days (天); null, empty or any other value shows it in
		// months (个月).
		if(!TextUtils.isEmpty(ratetype) && "2".equals(ratetype)){
			limitTime2.setText("天");
		}else{
			limitTime2.setText("个月");
		}
		// Target "2" puts the amount in ten-thousands (万); otherwise it is in yuan (元); for
		// example, amount "3" with target "2" reads "3" followed by "万".
		if(!TextUtils.isEmpty(list.getTarget()) && "2".equals(list.getTarget())){
			money2.setText("万");
		}else{
			money2.setText("元");
		}
		// The rate goes into the status view, followed by a percent sign.
		status.setText(list.getRate()+"%");
		// Both action views hold the same record, so the shared listener tells the two actions
		// apart by the view's id and gets the loan from the tag.
		phone.setTag(list);
		phone.setOnClickListener(onClick);
		search.setTag(list);
		search.setOnClickListener(onClick);
		GlideImageUtil.loadImageFromIntenet(context, list.getImagepath(), image);
	}

}
