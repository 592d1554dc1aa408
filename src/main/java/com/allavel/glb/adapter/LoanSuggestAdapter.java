/*
 * Shows a fixed set of nine selectable options, each with an icon, a title, a checkbox and, at two
 * positions, a notice icon. The number of rows comes from the drawable array, not from the data
 * list passed to the base class. The checked state of each option is kept in isSelected, keyed by
 * position and set to false for every index when the adapter is built. Taps on a notice icon go to
 * the listener passed in, with the position stored in the icon's tag.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;

import java.util.HashMap;
import java.util.List;

public class LoanSuggestAdapter extends CommonBaseAdapter<String>{
   /**
    * Cells per row: the last cell of each row gets no right padding, and every cell gets 1 px of
    * bottom padding.
    */
   private final int count = 3;
   /**
    * Its length sets getCount and the keys that initDate creates; titles must have at least as
    * many entries.
    */
   private int[] drawabls;
   private String[] titles;
   /**
    * Maps a position to its checked state; getView unboxes the value, so each position that is
    * shown needs an entry.
    */
   private HashMap<Integer,Boolean> isSelected;
   
   public LoanSuggestAdapter(List<String> data, Context context,
			int layoutResourse,View.OnClickListener onClick) {
		super(data, context, layoutResourse,onClick);
		drawabls = new int[]{R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
				R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
		titles = new String[]{"我是上班族","我是学生","我是个体户","手机服务密码","名下有车","信用卡邮箱","淘宝账户","京东账户","支付宝账号"};
		isSelected = new HashMap<Integer, Boolean>();
		// Runs after isSelected has been created, because initDate writes into it through
		// getIsSelected.
		initDate();
	}

   // 初始化isSelected的数据
   private void initDate(){
       // One false entry for each index from 0 to 8, so every checkbox starts unchecked.
       for(int i=0; i<drawabls.length;i++) {
           getIsSelected().put(i,false);
       }
   }
	
	
	/**
	 * Counts drawables rather than the data list, so the grid always has nine cells.
	 */
	public int getCount() {
		return drawabls.length;
	}

	/**
	 * Left empty because getView is overridden and does all the binding itself.
	 */
	@Override
	protected void convert(int position, View convertView, ViewGroup parent) {
	}
	
	  @Override
		public View getView(int position, View convertView, ViewGroup parent) {
		  ViewHolder holder = null;
		  if(holder == null){
			  holder = new ViewHolder();
			    // Inflates only when no recycled view is given; the findViewById calls below run
			    // for every cell.
			    if(convertView == null){
			    	convertView = inflater.inflate(R.layout.item_loan_suggest_item, null);
			    	}
		        holder.name = (TextView) convertView.findViewById(R.id.suggest_item_name);
		        holder.image = (ImageView) convertView.findViewById(R.id.suggest_item_image);
		        holder.notice = (ImageView)convertView.findViewById(R.id.loan_notice);
		        holder.check = (CheckBox) convertView.findViewById(R.id.loan_checkbox);
		        convertView.setTag(holder);
		    }else{
		    	holder = (ViewHolder) convertView.getTag();
		    }
		  // Position 5 gives 5 % 3 == 2, so its right padding is 0; position 4 gives 1, so its
		  // right padding is 1 px.
		  convertView.setPadding(0, 0, position%count == count-1 ? 0:1, 1);
		  holder.image.setImageResource(drawabls[position]);
		  holder.name.setText(titles[position]);
		  convertView.setTag(holder);
		  // Unboxing the stored Boolean throws NullPointerException if the map has no entry for
		  // this position.
		  holder.check.setChecked(isSelected.get(position));
		  //显示notice感叹号
		  if(position ==3 || position==5){
			  // Only positions 3 and 5 show the notice icon; the other positions use INVISIBLE, so
			  // the icon still takes up its space and the layout does not shift.
			  holder.notice.setVisibility(View.VISIBLE);
		  }else{
			  holder.notice.setVisibility(View.INVISIBLE);
		  }
		  //感叹号click监听
		  holder.notice.setOnClickListener(onClick);
		  // The tag carries the position, so the one shared listener can tell which notice was
		  // tapped.
		  holder.notice.setTag(position);
		  return convertView;
		}
	  
	/**
	 * Holds the looked-up child views for a cell; the outer class can reach the private image
	 * field because this is an inner class.
	 */
	public class ViewHolder{
      public TextView name;
      private ImageView image;
      public ImageView notice;
      public CheckBox check;
  }
	public HashMap<Integer,Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * The new map takes effect the next time the cells are drawn, and it needs an entry for each
	 * of the nine positions.
	 */
	public void setIsSelected(HashMap<Integer,Boolean> isSelected) {
		this.isSelected = isSelected;
	}
	
}
