/*
 * Builds a settings list directly from an array of MyFunctionItem. getItemViewType uses each
 * item's icon value to pick one of three row kinds. getView then inflates or builds the matching
 * view: a divider, a titled row, or a centred exit button.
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
import com.allavel.glb.bean.MyFunctionItem;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.ViewHolder;

public class SettingAdapter extends BaseAdapter {
    private Context contex;
    private LayoutInflater inflater;
    /**
     * Positions map one to one onto this array, and getCount returns its length.
     */
    private MyFunctionItem[] items;

    /**
     * These constants work both as icon markers and as view-type values. An icon of 0 means
     * divider, -2 means exit, and every other icon gets -1.
     */
    public final static int TYPE_COMMENT = -1;
    public final static int TYPE_DIVER = 0;
    public final static int TYPE_EXIT = -2;

    public SettingAdapter(Context contex, MyFunctionItem[] items) {
        this.contex = contex;
        this.inflater = LayoutInflater.from(contex);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // 图标为0代表分隔线，-2代表退出登陆，其余为普通条目
        if (items[position].getIcon() == 0) {

            return TYPE_DIVER;

        } else if (items[position].getIcon() == TYPE_EXIT) {
            return TYPE_EXIT;
        } else {
            return TYPE_COMMENT;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Matches the three kinds getItemViewType can return.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_DIVER:
                // Divider and titled rows inflate a layout only when no view is passed in;
                // otherwise they reuse the given view.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.item_mine_divider, null);

                break;
            case TYPE_COMMENT:
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.item_mine_item2, null);
                final MyFunctionItem item2 = items[position];

                TextView mine_item_name = ViewHolder.get(convertView, R.id.yt_mine_item_name);
                TextView yt_mine_item_name_add = ViewHolder.get(convertView, R.id.yt_mine_item_name_add);
                ImageView mine_item_image = ViewHolder.get(convertView, R.id.yt_mine_item_image);

                // The icon view is always hidden, so only the title shows whatever icon value the
                // item has.
                mine_item_image.setVisibility(View.GONE);
                mine_item_name.setText(item2.getTitle());


                break;

            case TYPE_EXIT:
                // The exit row ignores convertView and builds a new TextView each time. It is 45
                // dp high (converted to pixels) and has white 16 sp text centred on both axes.
                TextView tv = new TextView(contex);
                tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(contex, 45)));
                tv.setText(items[position].getTitle());
                tv.setTextColor(Color.parseColor("#ffffff"));
                // 单位必须转换
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv.setBackgroundResource(R.drawable.bg_item_mine_bg);
                convertView = tv;
                break;

        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the MyFunctionItem at that position.
        return position;
    }

    @Override
    public int getCount() {
        return items.length;
    }
}
