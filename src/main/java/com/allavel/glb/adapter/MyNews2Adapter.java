/*
 * Binds one News record into a row with an icon, title, detail and time, reading the inherited
 * data list and context in convert. The type field picks the icon, an empty title or detail is
 * hidden, and the isread field sets the text colour of both.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.News;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * 功能：系统通知和优惠信息适配器
 */
public class MyNews2Adapter extends CommonBaseAdapter<News> {
    public MyNews2Adapter(List<News> mData, Context mContext, int mItemLayoutId) {
        super(mData, mContext, mItemLayoutId);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        // The four views are looked up on the row passed in, so the item layout must define these
        // ids.
        ImageView iv_my_news_pic = ViewHolder.get(convertView, R.id.item_my_news_pic);
        TextView tv_my_news_title = ViewHolder.get(convertView, R.id.item_my_news_title);
        TextView tv_my_news_time = ViewHolder.get(convertView, R.id.item_my_news_time);
        TextView tv_my_news_detail = ViewHolder.get(convertView, R.id.item_my_news_detail);

        News news = data.get(position);

        tv_my_news_time.setText(news.getCreatetime());
        tv_my_news_title.setText(news.getReamrk());
        tv_my_news_detail.setText(news.getDetail());
        // Only the exact string "1" selects the notice icon; any other type, null included, gets
        // the other drawable.
        if ("1".equals(news.getType())) {
            iv_my_news_pic.setImageResource(R.drawable.xiaoxi_icon_tongzhi);
        } else {
            iv_my_news_pic.setImageResource(R.drawable.xiaoxi_icon_tuijian);

        }
        // The title text comes from the reamrk field. A null or "" value collapses the view with
        // GONE so it takes no space, and the else branch sets VISIBLE again so the result never
        // depends on the view's earlier state.
        if (TextUtils.isEmpty(news.getReamrk())) {
            tv_my_news_title.setVisibility(View.GONE);
        } else {
            tv_my_news_title.setVisibility(View.VISIBLE);
        }
        // Only an isread of exactly "0" gets two_text_color; any other value, null included, gets
        // the hint colour.
        if ("0".equals(news.getIsread())) {
            tv_my_news_title.setTextColor(context.getResources().getColor(R.color.two_text_color));
            tv_my_news_detail.setTextColor(context.getResources().getColor(R.color.two_text_color));
        } else {
            tv_my_news_title.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
            tv_my_news_detail.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
        }

        if (TextUtils.isEmpty(news.getDetail())) {
            tv_my_news_detail.setVisibility(View.GONE);
        } else {
            tv_my_news_detail.setVisibility(View.VISIBLE);
        }
    }
}
