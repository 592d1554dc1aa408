/*
 * Shows each MineCreditCard as a row with its remark as the name and an image loaded from the
 * card's image path through GlideImageUtil.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.MineCreditCard;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class MyCreditCardAdapter extends CommonBaseAdapter<MineCreditCard> {

	public MyCreditCardAdapter(List<MineCreditCard> data, Context context,
			int layoutResourse) {
		super(data, context, layoutResourse);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		ImageView image = ViewHolder.get(convertView, R.id.credit_image);
		TextView name = ViewHolder.get(convertView, R.id.credit_name);
		MineCreditCard creditCard = data.get(position);
		// The remark is what appears as the card's name.
		name.setText(creditCard.getRemark());
		GlideImageUtil.loadImageFromIntenet(context, creditCard.getImagepath(), image);
	}

}
