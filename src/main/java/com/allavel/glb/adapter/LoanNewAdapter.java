/*
 * Binds a list of Product beans to loan rows built from the item_little_loan_new layout. Each row
 * shows the name, the amount range with its unit, the rate, the daily or monthly label, the
 * description and a remote image. notifyDataSetChanged(List) swaps in a new list and redraws,
 * unless it is given null.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class LoanNewAdapter extends BaseAdapter{

	private Context contex;
	private LayoutInflater inflater;
	private List<Product> items;
	/**
	 * Type ids decide only the value getItemViewType returns; one layout serves all rows.
	 */
	public static final int speed = 0;
	public static final int big = -1;
	
	
	public LoanNewAdapter(Context contex,List<Product> items) {
		super();
		this.contex = contex;
		this.inflater = LayoutInflater.from(contex);
		this.items = items;
	}
	
	public int getItemViewType(int position) {
		// Compares against the literal, so a null type id yields big rather than an exception.
		return "0".equals(items.get(position).getProducttypeid())?speed:big;
	};
	/**
	 * A null list is ignored, so the adapter keeps its old rows and nothing is redrawn.
	 */
	public void notifyDataSetChanged(List<Product> items){
		if(items != null){
			this.items = items;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		return getView1(position, convertView, arg2);
	}
	
	@Override
	public long getItemId(int arg0) {
		// The id is just the position, so it is not stable when items move or the list changes.
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * A recycled convertView is refilled in place; every field is set again so no value from an
	 * earlier row is left behind.
	 */
	private View getView1(int position, View convertView, ViewGroup arg2) {
		if(convertView == null){
			// The null parent means the root layout params from the XML are dropped on inflation.
			convertView = inflater.inflate(R.layout.item_little_loan_new, null);
		}
		ImageView image = ViewHolder.get(convertView, R.id.compay_item_image);
		TextView name = ViewHolder.get(convertView, R.id.compay_item_name);
		TextView rateType = ViewHolder.get(convertView, R.id.compay_item_rateType);
		TextView people = ViewHolder.get(convertView, R.id.compay_item_people);
		TextView lilv = ViewHolder.get(convertView, R.id.compay_item_lilv);
		TextView introduce = ViewHolder.get(convertView, R.id.item_credit_introduce);
		
		Product product = items.get(position);
		name.setText(product.getName());
		// With target "2" the amounts read in ten-thousands, for example "2~10万"; otherwise they
		// read in yuan, for example "2~10元".
		if(product.getTarget() != null && "2".equals(product.getTarget())){
			people.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"万");
		}else{
			people.setText(product.getCreditminamount()+"~"+product.getCreditmaxamount()+"元");
		}
		// The rate value is printed as it is, with "%" appended.
		lilv.setText(product.getRate()+"%");
		introduce.setText(product.getWeixindetail());
		GlideImageUtil.loadImageFromIntenet(contex, product.getImagepath(), image);
		// "2" selects the daily label and anything else, null included, the monthly one.
		if(product.getRatetype() != null && "2".equals(product.getRatetype())){
			rateType.setText("日利率");
		}else{
			rateType.setText("月利率");
		}
		return convertView;
	}
	
}
