/*
 * Renders a "mine" menu from an array of MyFunctionItem, where the icon value of each item also
 * sets the kind of row. Icon 0 gives a divider inflated from a layout, -3 gives a thin colored
 * line, and -2 gives a centered text row built in code. Any other value is treated as a drawable
 * id for a row with an icon and a title. setHasMessage controls the notice badge on the row whose
 * target class is MyNoticeActivityNew; it is read only while rows are being bound.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.MyFunctionItem;
import com.allavel.glb.ui.mine.xiaoxi.MyNoticeActivityNew;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.ViewHolder;

public class MineAdapter extends BaseAdapter {

	private Context contex;
	private LayoutInflater inflater;
	private MyFunctionItem[] items;
	/**
	 * Read only in getView, so a change shows up only on rows bound after it.
	 */
	private boolean hasMessage = false;
	/**
	 * Marker icon values that stand for row kinds; real icons are resource ids, which are
	 * positive, so they do not clash with these.
	 */
	public static final int TYPE_DIVER = 0;  
    public static final int TYPE_COMMENT = -1;  
    public static final int TYPE_EXIT = -2;
    public static final int TYPE_SMALLER_DIVER = -3;
	
	public void setHasMessage(boolean hasMessage) {
		this.hasMessage = hasMessage;
	}

	public MineAdapter(Context contex,MyFunctionItem[] items) {
		super();
		this.contex = contex;
		this.inflater = LayoutInflater.from(contex);
		this.items = items;
	}
	
	/**
	 * For example, icon -2 gives TYPE_EXIT, and a drawable id gives TYPE_COMMENT.
	 */
	public int getItemViewType(int position) {
		return items[position].getIcon() == TYPE_DIVER?TYPE_DIVER:
			items[position].getIcon() == TYPE_EXIT ? TYPE_EXIT : 
				items[position].getIcon() == TYPE_SMALLER_DIVER ? TYPE_SMALLER_DIVER : TYPE_COMMENT;
	};
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// The divider and default cases reuse convertView, while the thin line and the exit row
		// build a new view on every call.
		switch (getItemViewType(position)) {
		case TYPE_DIVER:
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_mine_divider, null);
			}
			break;
		case TYPE_SMALLER_DIVER:
				// Height is 0.5 dp converted to pixels; the color comes from the application
				// instance's resources.
				convertView = new View(contex);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(contex, 0.5f)));
				convertView.setBackgroundColor(CreditApplication.getInstance().getResources().getColor(R.color.assist_qian_hui));
			break;
		case TYPE_EXIT:
			TextView textview = new TextView(contex);
			// The row is 45 dp tall and its text is 16 sp, centered, with the item's title.
			textview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(contex, 45)));
			textview.setText(items[position].getTitle());
			textview.setTextColor(Color.parseColor("#555555"));
			textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textview.setGravity(Gravity.CENTER);
			textview.setBackgroundResource(R.drawable.bg_item_mine_bg);
			convertView = textview;
			break;
		default:// 其它功能item
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_mine_item2, null);
			}
			MyFunctionItem item = items[position];
			ImageView iv = ViewHolder.get(convertView, R.id.yt_mine_item_image);
			ImageView notice = ViewHolder.get(convertView, R.id.yt_mine_item_notice);
			TextView tv = ViewHolder.get(convertView, R.id.yt_mine_item_name);
			TextView view = ViewHolder.get(convertView, R.id.yt_mine_item_name_add);
			//通知小图标显示与否
			if (item.getCla().equals(MyNoticeActivityNew.class) && hasMessage) {
				notice.setVisibility(View.VISIBLE);
			} else {
				// GONE removes the badge's space, so the row lays out as if it had no badge.
				notice.setVisibility(View.GONE);
			}
			// On this path the icon value is used as a drawable resource id.
			iv.setImageResource(item.getIcon());
			tv.setText(item.getTitle());
			break;
		}
		return convertView;
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the boxed position, not the MyFunctionItem; callers that need the item index the
		// array themselves.
		return arg0;
	}

	@Override
	public int getCount() {
		return items.length;
	}

}
