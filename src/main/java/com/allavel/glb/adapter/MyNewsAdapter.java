/*
 * Binds one News record as an activity row with a time, a title, an activity-period line, and
 * either a picture or a text detail. The detail field is read as an image address or as plain text
 * depending on its prefix, and isread sets the title colour.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.News;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * 功能：活动
 */
public class MyNewsAdapter extends CommonBaseAdapter<News> {
    public MyNewsAdapter(List<News> mData, Context mContext, int mItemLayoutId) {
        super(mData, mContext, mItemLayoutId);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView tv_my_news_time = ViewHolder.get(convertView, R.id.item_my_news_time);
        TextView tv_my_news_time2 = ViewHolder.get(convertView, R.id.item_my_news_time2);
        TextView tv_my_news_title = ViewHolder.get(convertView, R.id.item_my_news_title);
        ImageView iv_my_news_pic = ViewHolder.get(convertView, R.id.item_my_news_pic);
        TextView tv_my_news_detail = ViewHolder.get(convertView, R.id.item_my_news_detail);

        News news = data.get(position);

        tv_my_news_time.setText(news.getCreatetime());
        tv_my_news_title.setText(news.getReamrk());
        if (news.getDetail() != null && news.getDetail().startsWith("http://")) {
            GlideImageUtil.loadImageFromIntenetBig(context, news.getDetail(), iv_my_news_pic);
            iv_my_news_pic.setVisibility(View.VISIBLE);
            tv_my_news_detail.setVisibility(View.GONE);
        } else {
            iv_my_news_pic.setVisibility(View.GONE);
            tv_my_news_detail.setVisibility(View.VISIBLE);
            tv_my_news_detail.setText(news.getDetail());

        }
        // Plain concatenation turns start A and end B into "活动时间:A至B", and a null date prints as
        // "null".
        tv_my_news_time2.setText("活动时间:" + news.getStartdate() + "至" + news.getEnddate());
        // Only the title colour changes here; the detail keeps its layout colour.
        if ("0".equals(news.getIsread())) {
            tv_my_news_title.setTextColor(context.getResources().getColor(R.color.two_text_color));
        } else {
            tv_my_news_title.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
        }
    }
}
