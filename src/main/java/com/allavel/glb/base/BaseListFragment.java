/*
 * Fragment version of the list footer and load-more logic. It wires mListView inside setUpView and
 * returns null as the fragment's view, so mListView must be assigned before onCreateView calls
 * setUpView.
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

public abstract class BaseListFragment extends BasePostDelayFragment implements OnScrollListener {


    protected ListView mListView;
    protected View footerView;
    protected CommonBaseAdapter mAdapter;


    @Override
    protected View setUpView(LayoutInflater inflater) {
        // Headers are added first, then the footer, then the scroll listener.
        addMyHeaderView(mListView);
        addMyFooterView(mListView);
        mListView.setOnScrollListener(this);
        return null;
    }


    protected View getFooterView() {
        if (footerView != null) {
            return footerView;
        } else {
            // Uses the activity cached in onCreate, which runs before onCreateView.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView text = footerView.findViewById(R.id.loading_tips);
            // Unlike the activity version, the tip text is not cleared, so it starts with whatever
            // the layout defines.
            return footerView;
        }
    }

    protected void addMyHeaderView(ListView lv) {

    }

    protected void addMyFooterView(ListView lv) {
        lv.addFooterView(getFooterView());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mListView.getFooterViewsCount() != 0) {
            TextView text = footerView.findViewById(R.id.loading_tips);
            // The load text suppresses repeat requests while a page is loading.
            if (!text.getText().toString().equals(getString(R.string.load))) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    // getCount includes the footer, so this fires when the footer row becomes
                    // visible.
                    if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        }

    }

    protected void loadMoreData() {

    }

}
