/*
 * Shows a paged list of messages from the unread-message query, built with the data arguments
 * "1","2". It marks a tapped unread row as read and opens the product or link page the row points
 * to. setUpData builds the adapter and calls lazyLoad for the first page, and loadMoreData asks
 * for later pages. Every reply comes back through mUiHandler to handleUiMessage, which treats arg1
 * 0 as a page of rows and arg1 1 as a read reply. A confirmed read lowers the stored
 * activity-message count and posts "message_update" so MyNoticeActivityNew refreshes its tab
 * badges.
 */
package com.allavel.glb.ui.mine.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.allavel.glb.R;
import com.allavel.glb.adapter.MyNewsAdapter;
import com.allavel.glb.base.BaseListFragment;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.News;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpDataMsgUtil;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.RequestController;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyActivityFragment extends BaseListFragment {

	public final int MSG_UI_LOAD_SUCCESS = 1;// 加载成功
	public final int MSG_UI_LOAD_FAILE = MSG_UI_LOAD_SUCCESS + 1;// 加载失败
	protected int pageSize = 10;
	/**
	 * Rows shown by the adapter. Each page's rows are appended here and never replace older ones,
	 * so the list grows in page order.
	 */
	private List<News> result = new ArrayList<News>();
	private ArrayList<News> news;
	/**
	 * Reply for the last page received, and null until the first page arrives. Its page number and
	 * hasNaxt decide what loadNewsData requests next.
	 */
	private ResultList<News> resultList;
	/**
	 * Set by loadMoreData before a page request and cleared when a page reply, good or failed, is
	 * handled. While it is set, further scrolling sends nothing.
	 */
	private boolean isLoading = false;
	private LinearLayout empty;
	private News newss;
	/**
	 * Unread rows whose read request is still out, oldest first. Every read reply, whether it
	 * succeeds or fails, removes exactly one entry, so later replies stay paired with their rows.
	 */
	private final LinkedList<News> pendingReads = new LinkedList<News>();
	/**
	 * isPrapared becomes true once the views and adapter exist, and mHasLoadedOnce once a page
	 * reply has been handled. Together they let lazyLoad fetch the first page only once.
	 */
	private boolean isPrapared = false;
	private boolean mHasLoadedOnce;

	@Override
	public View setUpView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.activity_my_news, null);
		mListView = (ListView) view.findViewById(R.id.my_news_listView);
		empty = (LinearLayout) view.findViewById(R.id.news_empty);
		super.setUpView(inflater);
		return view;
	}

	@Override
	protected void setUpData(Bundle savedInstanceState) {
		super.setUpData(savedInstanceState);
		// The adapter is given the same list object as result, so addAll followed by
		// notifyDataSetChanged is how new rows reach the screen.
		mAdapter = new MyNewsAdapter(result, context, R.layout.item_my_news);
		mListView.setAdapter(mAdapter);
		isPrapared = true;
		lazyLoad();

	}
	
	  @Override
	    protected void handleUiMessage(Message msg) {
	        // Every message closes the loading dialog first, including read replies and failures.
	        hideLoadingDialog();
	        super.handleUiMessage(msg);
			switch (msg.what) {
			case MSG_UI_LOAD_SUCCESS:
				switch (msg.arg1) {
				case 0:
	                isLoading = false;
					mHasLoadedOnce=true;
					// The footer is reset before the outcome is known. The code below may then
					// remove it or switch it to the error state.
					showLoadingMoreProgressBar(footerView);
					BaseResultList<String, News> results = (BaseResultList<String, News>) msg.obj;
					boolean isSccuess = isSuccessList(results);
					if (isSccuess) {
						resultList = results.getResultList();
						if (resultList.getRows() != null && resultList.getRows().size() > 0) {
							result.addAll(resultList.getRows());
							mAdapter.notifyDataSetChanged(result);
							// The footer goes only when the server reports no next page, for
							// example after page 3 of 3 arrives.
							if ((resultList != null) && (!resultList.hasNaxt())
									&& (mListView.getFooterViewsCount() != 0)) {
								mListView.removeFooterView(getFooterView());
							}
						} else {
							// An empty page with nothing loaded yet swaps the list for the empty
							// view. An empty later page means the end was reached, so only the
							// footer is removed.
							if (result.size() == 0) {
								mListView.setVisibility(View.GONE);
								empty.setVisibility(View.VISIBLE);
							} else {
								if (mListView.getFooterViewsCount() != 0) {
									mListView.removeFooterView(getFooterView());
								}
							}
						}
					}else{
						showLoadingErrorProgressBar(footerView);
					}
					break;
				case 1:
					BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
					// Polled before the response code is checked, so a rejected read still uses up
					// this row's place in the queue.
					News readNews = pendingReads.poll();
					if (result != null && result.getResponseCode().equals("0000")) {
						// readNews is the row queued at click time, in request order, so the row
						// marked read is the one the read request was sent for.
						if (readNews != null) {
							//将相应位置的数据只为已读
							readNews.setIsread("1");
							mAdapter.notifyDataSetChanged(this.result);
						}
						// Lowers the stored count by one for each confirmed read, for example 5
						// becomes 4. It is written before the event is posted, so the subscriber
						// reads the new value.
						int mActivityMessage = UserInfoPref.getInstance()
								.getActivityMessages() - 1;
						UserInfoPref.getInstance().putActivityMessage(mActivityMessage);
						EventBus.getDefault().post("message_update");
					} else {
						if( result!= null &&result.getResponseDesc() != null){
							showToastLong(result.getResponseDesc());
						}else{
							showToastShort("请求失败，原因未知");
						}
					}
					break;
				default:
					break;
				}
				break;
			case MSG_UI_LOAD_FAILE:
				// A failed page load with rows already on screen keeps the load-more footer. A
				// failed first page or a failed read removes the footer instead.
				if(msg.arg1 ==0 && this.result.size()!=0){
					showLoadingMoreProgressBar(footerView);
				}else{
					mListView.removeFooterView(getFooterView());
				}
				if (msg.arg1 == 0) {
					isLoading = false;
				} else if (msg.arg1 == 1) {
					// A failed read still takes its row off the queue, and that row stays unread.
					pendingReads.poll();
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on the footer give a position at or past result.size(), so they are
				// ignored.
				if (result != null && result.size() > position) {
					newss = (News) mAdapter.getItem(position);
					loadStatic(pageUrl.get("url"),
							pageUrl == null ? "" : pageUrl.get("title")+"_" +newss.getReamrk(), position + "", newss.getId());
					// 如果是未读就去请求接口
					if ("0".equals(newss.getIsread())) {
						// The row is queued before the request goes out, so the reply always finds
						// it waiting.
						pendingReads.add(newss);
						HttpRequestUtils.loadNewsReadData(newss.getId(),
								context, mUiHandler, tag);
					}
					//如果该消息是跳转到相应页面
					if(!TextUtils.isEmpty(newss.getProductid())){
						Bundle bundle = new Bundle();
						Product pro = new Product();
						pro.setId(newss.getProductid());
						pro.setDefaultmoney("2000");
						bundle.putParcelable("product", pro);
						bundle.putString("loan_money", "2000");
						bundle.putString("loan_limit", "12");
						bundle.putString("product_id", "0");
						Intent intent = new Intent(context,LittleLoanDetailActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
						return;
					}
					//消息页面中是有跳转链接的
					if (newss == null || TextUtils.isEmpty(newss.getUrl())) {
						return;
					}
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("news", newss);
					startActivity(MyNoticeJumpActivity.class, mBundle);
				}
			}
		});

	}
	@Override
	protected void loadMoreData() {
		super.loadMoreData();
		// Allows at most one page request at a time.
		if (!isLoading) {
			isLoading = true;
			loadNewsData();
			showLoadingProgressBar(footerView);
		}
	}
	private void loadNewsData() {
		// The first request asks for page 1. After the reply for page 2, the next request asks for
		// page 3 with pageSize 10.
		int pageNum = 1;
		// When the server has said there are no more pages, no request is sent; the toast appears
		// and the footer is removed.
		if ((this.resultList != null) && (!this.resultList.hasNaxt())) {
			showToastShort("没有更多数据");
			if (this.mListView.getFooterViewsCount() != 0) {
				this.mListView.removeFooterView(getFooterView());
			}
		} else {
			if (this.resultList != null) {
				pageNum = this.resultList.getPageNumber() + 1;
			}
			String data = HttpDataMsgUtil.getMessagelDataMasg("1","2");
			HashMap<String, String> parms = HttpDataMsgUtil.getBasicRequestData(
					SerCodeAndNo.QueryUnReadMessage.getNo(), data,
					this.pageSize + "", pageNum + "");
			Type type = new TypeToken<BaseResultList<String, News>>() {
			}.getType();
			RequestController<BaseResultList<String, News>> controller = new RequestController<BaseResultList<String, News>>(
					this.context, type, this.mUiHandler, 0);
			controller.loadData(parms, this.tag);
		}
	}

	@Override
	protected void lazyLoad() {
		// 如果不可见或者没有初始化或者是已经加载过了，就不执行下面的方法
		if (!isVisible || !isPrapared || mHasLoadedOnce) {
			return;
		}
		// Only this first load shows the dialog. Later pages show progress in the footer instead.
		showLoadingDialog();
		loadNewsData();
	}
}
