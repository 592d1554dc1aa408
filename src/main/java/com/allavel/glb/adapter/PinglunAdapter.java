/*
 * Binds one Pinglun review into a row with a masked phone number, a formatted time, a star score,
 * up to three tag labels and the comment body. The comma-separated tag field is spread over three
 * fixed TextViews and the unused ones are hidden. The comment view is hidden when the content is
 * empty.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.utils.ViewHolder;
import com.allavel.glb.widght.StarView;

import java.util.Date;
import java.util.List;

/**
 * 功能：评论
 */
public class PinglunAdapter extends CommonBaseAdapter<Pinglun> {
    public PinglunAdapter(List<Pinglun> mData, Context mContext, int mItemLayoutId) {
        super(mData, mContext, mItemLayoutId);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView user_phone = ViewHolder.get(convertView, R.id.user_phone);
        TextView user_pinglun_time = ViewHolder.get(convertView, R.id.tv_time);
        StarView user_pinglun_startview = ViewHolder.get(convertView, R.id.start_view);
        TextView user_pinglun1 = ViewHolder.get(convertView, R.id.user_pinglun1);
        TextView user_pinglun2 = ViewHolder.get(convertView, R.id.user_pinglun2);
        TextView user_pinglun3 = ViewHolder.get(convertView, R.id.user_pinglun3);
        TextView tv_comment = ViewHolder.get(convertView, R.id.user_content);
        Pinglun data1 = data.get(position);

        String mobile = data1.getMobile();
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901".
        mobile = mobile.substring(0, 3) + "****" +
                mobile.substring(mobile.length() - 4);
        user_phone.setText(mobile);
        // createtime goes to the Date(long) constructor, so it is read as milliseconds since the
        // epoch before TimeUtils formats it.
        user_pinglun_time.setText(TimeUtils.paserDateToString2(new Date(data1.getCreatetime())));
        user_pinglun_startview.setCurrentChoose(data1.getScore());
        String tag = data1.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The regex "\\," matches a plain comma. split drops trailing empty strings, so a tag
            // of "," gives a zero-length array and reaches the branch that hides all three labels.
            String[] str = tag.split("\\,");
            if (str != null && str.length > 0) {
                // Each branch sets all three visibilities so the result does not depend on the
                // view's earlier state. For example, "fast,cheap" shows two labels and hides the
                // third.
                if (str.length == 1) {
                    user_pinglun1.setVisibility(View.VISIBLE);
                    user_pinglun2.setVisibility(View.GONE);
                    user_pinglun3.setVisibility(View.GONE);
                    user_pinglun1.setText(str[0]);
                } else if (str.length == 2) {
                    user_pinglun1.setVisibility(View.VISIBLE);
                    user_pinglun2.setVisibility(View.VISIBLE);
                    user_pinglun3.setVisibility(View.GONE);
                    user_pinglun1.setText(str[0]);
                    user_pinglun2.setText(str[1]);

                } else {
                    // Three or more parts land here and only the first three are shown, so
                    // "a,b,c,d" drops "d".
                    user_pinglun1.setVisibility(View.VISIBLE);
                    user_pinglun2.setVisibility(View.VISIBLE);
                    user_pinglun3.setVisibility(View.VISIBLE);
                    user_pinglun1.setText(str[0]);
                    user_pinglun2.setText(str[1]);
                    user_pinglun3.setText(str[2]);
                }
            } else {
                user_pinglun1.setVisibility(View.GONE);
                user_pinglun2.setVisibility(View.GONE);
                user_pinglun3.setVisibility(View.GONE);
            }
        } else {
            user_pinglun1.setVisibility(View.GONE);
            user_pinglun2.setVisibility(View.GONE);
            user_pinglun3.setVisibility(View.GONE);
        }
        // Null or empty content hides the comment view, and only non-empty content is set as its
        // text.
        if (TextUtils.isEmpty(data1.getContent())) {
            tv_comment.setVisibility(View.GONE);
        } else {
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(data1.getContent());

        }
    }
}
