/*
 * Binds each installment of a bill detail to a row. The row shows the period as "num/allnum期", the
 * amount with "元", a state label and colour chosen from the state code, and a reformatted
 * repayment day. A date that is empty, or that fails to parse or format, leaves the date blank and
 * hides its caption.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.utils.StringUtil;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.utils.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 还款明细
 */
public class MineBillDetailAdapter extends CommonBaseAdapter<BillDetail.BilllistBean> {
    public MineBillDetailAdapter(List<BillDetail.BilllistBean> data, Context context) {
        super(data, context,R.layout.item_bill_detail);

    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        BillDetail.BilllistBean model = data.get(position);
        TextView tvPeriods = (TextView) ViewHolder.get(convertView, R.id.tv_periods);
        TextView tvState = (TextView) ViewHolder.get(convertView, R.id.tv_state);
        TextView tvMoney = (TextView) ViewHolder.get(convertView, R.id.tv_money);
        TextView tvDate = (TextView) ViewHolder.get(convertView, R.id.tv_date);
        TextView tvDateText = (TextView) ViewHolder.get(convertView, R.id.tv_date_text);

        // For example, num 3 and allnum 12 give "3/12期".
        tvPeriods.setText(model.getNum() + "/" + model.getAllnum() + "期");
        tvMoney.setText(model.getLoanmoney()+"元");

        // Codes "0", "1" and "-1" map to unpaid, paid and overdue. Any other code, including null,
        // clears the text and leaves the colour unchanged.
        if ("0".equals(model.getState())){
            tvState.setText("未还款");
            tvState.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
        }else if ("1".equals(model.getState())){
            tvState.setText("已还清");
            tvState.setTextColor(context.getResources().getColor(R.color.green));
        }else if ("-1".equals(model.getState())){
            tvState.setText("已逾期");
            tvState.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            tvState.setText("");
        }

        // The catch covers both parsing and formatting, so a bad date string blanks the field
        // instead of ending the binding. Both fallbacks set the text and the caption visibility,
        // so reused rows stay consistent.
        try{
            if (!StringUtil.isEmpty(model.getRepaymentday())){
                Date date = TimeUtils.paserStringToDate3(model.getRepaymentday());
                tvDate.setText(TimeUtils.paserDateToString3(date));
                tvDateText.setVisibility(View.VISIBLE);
            }else {
                tvDate.setText("");
                tvDateText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            tvDate.setText("");
            tvDateText.setVisibility(View.GONE);
        }

    }
}
