package com.allavel.glb.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.allavel.glb.R;

/**
 * 贷款金额 / 贷款分类 / 排序的下拉网格，选项和点击由宿主设置，点击后由宿主关闭
 */
public class FilterMoneyAndLoanWindow extends PopupWindow {

    private GridView gridView;

    public FilterMoneyAndLoanWindow(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.popwindow_filter_money, null);
        gridView = (GridView) content.findViewById(R.id.filter_grid);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点外部或返回键关闭
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** 在锚点下方展开，已展开时不重复显示 */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setOnGridViewItemCLick(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }
}
