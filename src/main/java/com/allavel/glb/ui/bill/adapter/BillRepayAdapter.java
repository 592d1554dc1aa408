/*
 * Binds each repayment record to a row of three text views, showing the paid sum, actual date and
 * state of the bean at the position as received, with no formatting or fallback.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.RepayBillBean;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * 机构还款详情
 */
public class BillRepayAdapter extends CommonBaseAdapter<RepayBillBean> {

    public BillRepayAdapter(List<RepayBillBean> data, Context context,
                                           int layoutResourse) {
        super(data, context, layoutResourse);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView money  = ViewHolder.get(convertView,R.id.bill_money);
        TextView time  = ViewHolder.get(convertView,R.id.bill_time);
        TextView status  = ViewHolder.get(convertView,R.id.bill_status);
        RepayBillBean repayBillBean = data.get(position);
             money.setText(repayBillBean.getPayedsum());
             time.setText(repayBillBean.getActuallydate());
             // The state text is shown raw instead of being mapped to a label and colour.
             status.setText(repayBillBean.getState());
    }

}
