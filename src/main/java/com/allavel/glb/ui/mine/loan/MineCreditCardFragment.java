/*
 * Lists the user's credit card applications page by page under a loading footer, and requests the
 * first page only once the fragment is both visible and set up. lazyLoad and loadMoreData ask
 * HttpRequestUtils for a page of pageSize rows, passing the last page result held in resultList.
 * Each reply arrives in handleUiMessage, which appends rows to result, refreshes the adapter, and
 * removes the footer once no further page exists. Tapping a row that has a jump URL opens
 * CreditCardSearchJumpActivity with that card.
 */
package com.allavel.glb.ui.mine.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.MyCreditCardAdapter;
import com.allavel.glb.base.BaseListFragment;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.MineCreditCard;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCreditCardFragment extends BaseListFragment {
	private MyCreditCardAdapter mAdapter;
	private LinearLayout empty;
	private TextView notice;
	/**
	 * Set by the first success message, so lazyLoad requests the first page at most once.
	 */
	private boolean mHasLoadedOnce;
	/**
	 * The most recent page returned by the server. It is null until the first successful reply and
	 * is passed back with every request.
	 */
	private ResultList<MineCreditCard> resultList;
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	protected int pageSize = 30;
	private List<MineCreditCard> result = new ArrayList<MineCreditCard>();;
	/**
	 * Becomes true only after the adapter is attached in setUpData, so lazyLoad cannot send a
	 * request before the list exists.
	 */
	private boolean isPrapared = false;
	@Override
	protected void setUpData(Bundle savedInstanceState) {
		super.setUpData(savedInstanceState);
		mListView.addFooterView(getFooterView());
		mAdapter = new MyCreditCardAdapter(result, context, R.layout.item_mine_creditcard);
		mListView.setAdapter(mAdapter);
		isPrapared = true;
		lazyLoad();
	}

	@Override
	protected View setUpView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_mine_creditcard, null);
		mListView = (ListView) view.findViewById(R.id.listView);
		empty = (LinearLayout) view.findViewById(R.id.news_empty);
		super.setUpView(inflater);
		return view;
	}

	public static MineCreditCardFragment newInstance() {
		MineCreditCardFragment f = new MineCreditCardFragment();
		return f;
	}

	@Override
	protected void handleUiMessage(Message msg) {
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 0:
				mHasLoadedOnce = true;
				showLoadingMoreProgressBar(footerView);
				BaseResultList<String, MineCreditCard> results = (BaseResultList<String, MineCreditCard>) msg.obj;
				boolean isSccuess = isSuccessList(results);
				if (isSccuess) {
					resultList = results.getResultList();
					// A page with rows is appended. If the page also reports no next page, the
					// footer is dropped because nothing more can load.
					if (resultList.getRows() != null && resultList.getRows().size() > 0) {
						result.addAll(resultList.getRows());
						mAdapter.notifyDataSetChanged(result);
						if (resultList != null && !resultList.hasNaxt()
								&& mListView.getFooterViewsCount() != 0) {
							mListView.removeFooterView(getFooterView());
						}
					}else{
						// An empty page on an empty list means the user has no cards, so the empty
						// layout replaces the list. An empty page after earlier rows only marks
						// the end.
						if (result.size() == 0) {
							mAdapter.notifyDataSetChanged(result);
							mListView.setVisibility(View.GONE);
							empty.setVisibility(View.VISIBLE);
						} else {
							if (mListView.getFooterViewsCount() != 0) {
								mListView.removeFooterView(getFooterView());
							}
						}
					}
				} else {
					// The reply arrived but was not a success, so the footer switches to its error
					// state instead of being removed.
					showLoadingErrorProgressBar(footerView);
				}
				
				break;
			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			// When rows are already shown, the footer is reset to its load-more state so scrolling
			// can retry. Otherwise the footer is removed.
			if(msg.arg1==0&&result.size()!=0){
				showLoadingMoreProgressBar(footerView);
			}else{
				mListView.removeFooterView(getFooterView());
			}
			showToastShort("加载失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void setListenner() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i,
					long l) {

				// The footer row sits at position result.size(), so the size check keeps a tap on
				// it from indexing past the list.
				if (result != null && result.size() > i) {
					MineCreditCard loanList = result.get(i);
					if (loanList != null) {
						if (!TextUtils.isEmpty(loanList.getJumpurl())) {
							loadStatic(pageUrl==null?"":pageUrl.get("url"), pageUrl==null?"":pageUrl.get("title")+"_"+loanList.getRemark(), i+"",loanList.getRemark());
							Bundle bundle = new Bundle();
							bundle.putSerializable("creditcard", loanList);
							startActivity(CreditCardSearchJumpActivity.class,
									bundle);
						}
					}
				}
			}
		});
	}

	@Override
	protected void loadMoreData() {
		super.loadMoreData();
		// Uses the same call as lazyLoad. The only difference is that here resultList already
		// holds the previous page.
		HttpRequestUtils.loadMineCreditData(resultList,mListView, pageSize, getFooterView(),
				context, mUiHandler, tag);
		showLoadingProgressBar(footerView);
	}

	@Override
	protected void lazyLoad() {
		// All three guards must pass: the fragment is visible, setUpData has finished, and no
		// reply has been handled yet.
		if (!isVisible || !isPrapared || mHasLoadedOnce) {
			return;
		}
		showLoadingDialog();
		HttpRequestUtils.loadMineCreditData(resultList,mListView, pageSize, getFooterView(),
				context, mUiHandler, tag);
	}
}
