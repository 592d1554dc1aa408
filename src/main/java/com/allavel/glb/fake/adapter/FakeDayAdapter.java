/*
 * Renders one row per day of bills. Each row shows the day's date with a weekday label, followed
 * by a vertical stack of that day's bill items. The stack is rebuilt from scratch every time a row
 * is bound. Each item shows its product name, a colored signed amount and a round category icon.
 * Tapping an item opens the detail screen with that item's model.
 */
package com.allavel.glb.fake.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.activity.FakeDetailActivity;
import com.allavel.glb.fake.model.DayFakeBill;
import com.allavel.glb.fake.model.FakeBillModel;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FakeDayAdapter extends CommonBaseAdapter<DayFakeBill> {

    public FakeDayAdapter(List<DayFakeBill> list, Context context) {
        super(list, context, R.layout.adapter_fake_day);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        DayFakeBill dayFakeBill = data.get(position);
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
        LinearLayout llContainer = ViewHolder.get(convertView, R.id.llContainer);

        // The format both parses the server's date string and formats it back, so the shown date
        // always uses this pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(dayFakeBill.getDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
            // index from 0 to 6 into WEEK_CHINA. A Sunday, for example, reads index 0.
            String week = FakeConstant.WEEK_CHINA[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            String displayTime = simpleDateFormat.format(date) + " " + week;
            tvTime.setText(displayTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rows are reused, so the old items must be cleared first, or a recycled view would show
        // the previous day's items as well.
        llContainer.removeAllViews();
        for(int i = 0 ;i<dayFakeBill.getItem_list().size();i++){
            final FakeBillModel fakeBillModel = dayFakeBill.getItem_list().get(i);
            // The container is passed as parent only so the item's layout params resolve; the
            // false flag means the view is attached later by addView.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_fake,llContainer,false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            tvName.setText(fakeBillModel.getProductName());
            // A type equal to the string "1" is shown as a red unsigned amount. Any other value,
            // including null, is shown in green with a leading minus sign.
            if(String.valueOf(1).equals(fakeBillModel.getType())){
                tvAmount.setTextColor(context.getResources().getColor(R.color.assist_red));
                tvAmount.setText(String.valueOf(fakeBillModel.getAmount()));
            }else{
                tvAmount.setTextColor(context.getResources().getColor(R.color._24da5c));
                tvAmount.setText("-"+fakeBillModel.getAmount());
            }
            GlideImageUtil.loadImageFromIntenetCircle(CreditApplication.getInstance(),fakeBillModel.getCategoryIcon(),imageView);

            llContainer.addView(view);
            // A one-pixel divider goes between items but not after the last one, so three items
            // give three item views and two lines.
            if(i<dayFakeBill.getItem_list().size()-1) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.assist_qian_hui));
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                llContainer.addView(line);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FakeDetailActivity.class);
                    // fakeBillModel is final per iteration, so each listener sends the item it was
                    // built for, not the last one in the loop.
                    intent.putExtra("extra_fakebillmodel",fakeBillModel);
                    context.startActivity(intent);
                }
            });
        }

    }
}
