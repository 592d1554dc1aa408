package com.allavel.glb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class HomeCreditCardAdapter extends CommonBaseAdapter<CreditCard> {
	public HomeCreditCardAdapter(List<CreditCard> data, Context context, int layoutResourse) {
		super(data, context, layoutResourse);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		ImageView image = ViewHolder.get(convertView, R.id.credit_image);
		TextView name = ViewHolder.get(convertView, R.id.credit_name);
        TextView people = ViewHolder.get(convertView, R.id.credit_people);
		TextView label1 = ViewHolder.get(convertView, R.id.credit_label1);
		TextView label2 = ViewHolder.get(convertView, R.id.credit_label2);
		TextView label3 = ViewHolder.get(convertView, R.id.credit_label3);

		// Set on every bind because a TextView whose ellipsize is marquee scrolls only while
		// selected.
		label1.setSelected(true);
		label2.setSelected(true);
		label3.setSelected(true);

		CreditCard creditCard = data.get(position);
		GlideImageUtil.loadImageFromIntenet(context, creditCard.getImagepath(), image);
        name.setText(creditCard.getName());
        people.setText(creditCard.getJoincount());

		String labelString = creditCard.getTarger();

		if (!TextUtils.isEmpty(labelString)) {

			// Splits on a literal "|", escaped because split takes a regex. For example, "a|b"
			// fills two labels and hides the third. More than three parts shows only the first
			// three, and trailing empty parts are dropped, so "a||" counts as one.
			String[] labels = labelString.split("\\|");
			if (labels.length == 1) {
				label1.setVisibility(View.VISIBLE);
				label1.setText(labels[0]);
				label2.setVisibility(View.GONE);
				label3.setVisibility(View.GONE);
			} else if (labels.length == 2) {
				label1.setVisibility(View.VISIBLE);
				label1.setText(labels[0]);
				label2.setVisibility(View.VISIBLE);
				label2.setText(labels[1]);
				label3.setVisibility(View.GONE);
			} else if (labels.length == 3) {
				label1.setVisibility(View.VISIBLE);
				label1.setText(labels[0]);
				label2.setVisibility(View.VISIBLE);
				label2.setText(labels[1]);
				label3.setVisibility(View.VISIBLE);
				label3.setText(labels[2]);
			} else if (labels.length > 3) {
				label1.setVisibility(View.VISIBLE);
				label1.setText(labels[0]);
				label2.setVisibility(View.VISIBLE);
				label2.setText(labels[1]);
				label3.setVisibility(View.VISIBLE);
				label3.setText(labels[2]);
			}
		} else {
			// A null or empty string hides all three, so a recycled row shows none of its old
			// labels.
			label1.setVisibility(View.GONE);
			label2.setVisibility(View.GONE);
			label3.setVisibility(View.GONE);
		}

	}
}
