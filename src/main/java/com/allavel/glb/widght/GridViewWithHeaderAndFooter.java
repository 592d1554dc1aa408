package com.allavel.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * 带头部和底部的网格：头部、展开的网格（列数取布局的 android:numColumns，默认 3）、底部依次排列，
 * 整体一起滚动。点击回调的位置就是 adapter 中的位置。
 */
public class GridViewWithHeaderAndFooter extends ScrollView {

    private final LinearLayout headers;
    private final LinearLayout footers;
    private final GridView grid;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        footers = new LinearLayout(context);
        footers.setOrientation(LinearLayout.VERTICAL);
        grid = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 全部行展开，由外层滚动
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        grid.setNumColumns(attrs == null ? 3
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 3));
        content.addView(headers);
        content.addView(grid);
        content.addView(footers);
        addView(content);
    }

    public void addHeaderView(View view) {
        headers.addView(view);
    }

    public void addFooterView(View view) {
        footers.addView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        grid.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }
}
