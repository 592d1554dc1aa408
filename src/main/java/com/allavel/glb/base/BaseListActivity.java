/*
 * List screen that adds a shared loading footer to mListView. When scrolling stops or flings with
 * the last row visible, it calls loadMoreData, unless the footer shows the load text. The subclass
 * must assign mListView before setUpDatas runs.
 */
package com.allavel.glb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;

public abstract class BaseListActivity extends BaseTitleActivity implements OnScrollListener {

    protected ListView mListView;
    /**
     * This field hides BaseTitleActivity's footerView, and this class's getFooterView override
     * reads and fills this one.
     */
    protected View footerView;
    protected CommonBaseAdapter mAdapter;


    @Override
    protected void setUpDatas() {
        // The header hook runs before the footer is added, and both run before the scroll listener
        // is set.
        addMyHeaderView(mListView);
        addMyFooterView(mListView);
        mListView.setOnScrollListener(this);
    }

    protected View getFooterView() {
        if (footerView != null) {
            return footerView;
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView text = footerView.findViewById(R.id.loading_tips);
            // Starting with empty text means a scroll to the end can trigger loading right away.
            text.setText("");
            return footerView;
        }
    }

    protected void addMyHeaderView(ListView lv) {

    }

    protected void addMyFooterView(ListView lv) {
        // Adds the cached footer, so every call adds the same view instance.
        lv.addFooterView(getFooterView());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mListView.getFooterViewsCount() != 0) {
            TextView text = footerView.findViewById(R.id.loading_tips);
            // The load text means a request is under way. After showLoadingProgressBar sets it,
            // scroll stops do not call loadMoreData until the text changes.
            if (!text.getText().toString().equals(getString(R.string.load))) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    // getCount includes the footer. With 10 items plus the footer the count is 11,
                    // so loading fires once position 10, the footer, is visible.
                    if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        }

    }

    /**
     * Does nothing by default; subclasses request the next page here.
     */
    protected void loadMoreData() {

    }


}
