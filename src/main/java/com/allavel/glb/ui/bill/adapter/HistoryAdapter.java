/*
 * Binds each past loan in a history to a row showing its amount, loan time and number of periods;
 * the row layout is fixed in the constructor.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.BillHistory;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * 历史账单
 */
public class HistoryAdapter extends CommonBaseAdapter<BillHistory.ListBean> {


    public HistoryAdapter(List<BillHistory.ListBean> data, Context context) {
        super(data, context, R.layout.item_bill_history);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        BillHistory.ListBean model = data.get(position);
        TextView tvMoney = ViewHolder.get(convertView,R.id.tv_money);
        TextView tvDate = ViewHolder.get(convertView,R.id.tv_date);
        TextView tvPeriods = ViewHolder.get(convertView,R.id.tv_periods);

        tvMoney.setText(model.getLoanmoney());
        tvDate.setText(model.getLoantime());
        // The period count gets the "期" suffix, so 12 becomes "12期"; the amount and time are shown
        // as received.
        tvPeriods.setText(model.getAllnum() + "期");
    }

}
