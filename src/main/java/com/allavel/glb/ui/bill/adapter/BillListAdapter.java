/*
 * Binds each bill in a list to a card row showing the institution, account, amounts, due state and
 * last update time. convert reads the bean at the position and sets every view on each call, with
 * both branches of each choice setting visibility and text, because rows are reused. In example
 * mode the card always shows its details and a demo badge and never offers an update. Otherwise a
 * bill without an id collapses to a "no bill found" line. A tap on the refresh label passes the
 * row position to the listener set with setOnUpdateListener, and setUpdateTime sets the minute
 * threshold for offering it.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.StringUtil;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.utils.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 账单列表
 */
public class BillListAdapter extends CommonBaseAdapter<BillListModel.BillBean> {


    /**
     * Receives the row position when the refresh label is tapped; it may stay null, in which case
     * taps do nothing.
     */
    private OnUpdateListener onUpdateListener;
    // 距上次更新超过该分钟数才显示"立即更新"
    private long updateTime;
    /**
     * Set in the constructor or by setExample; convert reads it for the detail, refresh and badge
     * choices.
     */
    private boolean isExample = false;


    public BillListAdapter(List<BillListModel.BillBean> data, Context context, int layoutResourse, boolean isExample) {
        super(data, context, layoutResourse);
        this.isExample = isExample;
    }

    /**
     * The position is the adapter index of the row whose refresh label was tapped.
     */
    public interface OnUpdateListener {
        void onUpdate(int position);
    }

    @Override
    protected void convert(final int position, View convertView, ViewGroup parent) {
        final View lineDashgap = ViewHolder.get(convertView, R.id.line_dashgap);
        lineDashgap.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        final BillListModel.BillBean bean = data.get(position);
        ImageView imageView = ViewHolder.get(convertView, R.id.imageView);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvUpdateTime = ViewHolder.get(convertView, R.id.tv_update_time);
        TextView tvAccount = ViewHolder.get(convertView, R.id.tv_account);
        TextView tvLastData = ViewHolder.get(convertView, R.id.tv_last_data);
        TextView tvTotalAount = ViewHolder.get(convertView, R.id.tv_total_acount);
        TextView tvAllAmount = ViewHolder.get(convertView, R.id.tv_all_amount);
        TextView tvAllAmountText = ViewHolder.get(convertView, R.id.tv_all_amount_text);
        ImageView ivDemo = ViewHolder.get(convertView, R.id.iv_demo);
        LinearLayout llBottom = ViewHolder.get(convertView, R.id.ll_bottom);


        GlideImageUtil.loadRoundImageFromIntenet(context, bean.getImagepath(), imageView);
        tvName.setText(StringUtil.parseEmpty(bean.getOrgname()));
        tvLastData.setText(StringUtil.parseEmpty(bean.getDate()));
        // An empty single amount shows "0", and an empty total shows "0元"; the total always
        // carries the "元" unit.
        if (!StringUtil.isEmpty(bean.getSingleamount()))
            tvTotalAount.setText(bean.getSingleamount());
        else
            tvTotalAount.setText("0");

        if (!StringUtil.isEmpty(bean.getAmount()))
            tvAllAmount.setText(bean.getAmount() + "元");
        else
            tvAllAmount.setText("0元");
        tvAccount.setText(StringUtil.parseEmpty(bean.getUsername()));

        // 非示例且没有账单时隐藏账单详情
        if (!isExample && TextUtils.isEmpty(bean.getBillid())) {
            // Both branches set all four views, so a reused row never keeps the visibility of the
            // other case.
            llBottom.setVisibility(View.GONE);
            lineDashgap.setVisibility(View.GONE);
            tvAllAmountText.setVisibility(View.VISIBLE);
            tvAllAmount.setVisibility(View.GONE);
            tvAllAmountText.setText("未查询到账单");
        } else {
            lineDashgap.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvAllAmountText.setVisibility(View.VISIBLE);
            tvAllAmount.setVisibility(View.VISIBLE);
            tvAllAmountText.setText("贷款金额");
        }


        // 更新時間
        long mim = (System.currentTimeMillis() - bean.getUpdatetime()) / (1000 * 60);
        // mim is the whole number of minutes since the bean's update time; 7,260,000 ms ago gives
        // 121. The refresh label appears only when getIshander is not "1", more than updateTime
        // minutes have passed and the adapter is not in example mode. With updateTime 120, 121
        // minutes qualifies and 120 does not.
        if (!"1".equals(bean.getIshander()) && mim > updateTime && !isExample()) {
            tvUpdateTime.setText("立即更新");
            tvUpdateTime.setTextColor(context.getResources().getColor(R.color.text_blue));
            Drawable drawable = context.getResources().getDrawable(R.drawable.zdgl_icon_refresh);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws a drawable at its bounds, so the bounds are set first, to
            // the drawable's minimum size.
            tvUpdateTime.setCompoundDrawables(drawable, null, null, null);
            // The listener captures this row's position. The else branch clears it, so a reused
            // row does not keep a listener from another position.
            tvUpdateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUpdateListener != null)
                        onUpdateListener.onUpdate(position);
                }
            });
        } else {
            tvUpdateTime.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
            tvUpdateTime.setCompoundDrawables(null, null, null, null);
            // Otherwise the label is grey with no icon and shows the relative time from TimeUtils
            // followed by "前更新".
            tvUpdateTime.setText(TimeUtils.getDistanceTimeWithNow(new Date(bean.getUpdatetime())) + "前更新");
            tvUpdateTime.setOnClickListener(null);
        }


        SpannableString spannableString = null;
        // State "0" shows the days until due: date "5" gives "5天后到期", with "5" in red and the rest
        // in grey. An empty date is first replaced in the bean by "0", so the red span covers "0".
        if ("0".equals(bean.getState())) {

            if (StringUtil.isEmpty(bean.getDate())) {
                bean.setDate("0");
            }
            spannableString = new SpannableString
                    (bean.getDate() + "天后到期");
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.red)),
                    0, bean.getDate().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.text_gray)), bean.getDate().length(),
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if ("1".equals(bean.getState())) {

            spannableString = new SpannableString("已还清");
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.green)), 0,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("已逾期");
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.red)), 0,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This overwrites the plain date text set earlier, so the view ends up with the state
        // span.
        tvLastData.setText(spannableString);
        if (isExample)
            ivDemo.setVisibility(View.VISIBLE);
        else
            ivDemo.setVisibility(View.GONE);


    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it change the rows.
     */
    public List<BillListModel.BillBean> getData() {
        return data;
    }



}
