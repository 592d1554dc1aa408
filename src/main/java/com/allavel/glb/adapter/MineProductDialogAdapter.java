/*
 * Fills each row of a product dialog list with the product's name, a remotely loaded image and its
 * recommendation text. The row layout comes from the caller and is inflated by CommonBaseAdapter;
 * convert only looks up the three views and sets them.
 */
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

/** 
 * 实现贷款建议功能
 */
public class MineProductDialogAdapter extends CommonBaseAdapter<Product>{

	public MineProductDialogAdapter(List<Product> data, Context context,
			int layoutResourse) {
		super(data, context, layoutResourse);
	}

	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
		// The layout passed to the constructor must contain these three ids.
		ImageView image = ViewHolder.get(convertView, R.id.item_dialog_image);
		TextView name = ViewHolder.get(convertView, R.id.item_dialog_text);
		TextView detail = ViewHolder.get(convertView, R.id.item_dialog_detail);
		Product product = data.get(position);
		name.setText(product.getName());
		GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), image);
		// Every field is set again on each bind, so a recycled row shows no text from an earlier
		// product.
		detail.setText(product.getRecommendDesc());
		
	}

	
}
