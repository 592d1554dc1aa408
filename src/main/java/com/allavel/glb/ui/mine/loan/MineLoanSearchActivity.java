/*
 * Lists the user's loan applications page by page, with a swipe delete action on each row and taps
 * that open one of three detail screens. setUpDatas builds the adapter and swipe menu and asks for
 * the first page; loadMoreData asks for later pages behind the isLoading guard. handleUiMessage
 * appends a page for arg1 0 and removes a deleted row for arg1 1. Deleting runs swipe menu, then
 * DeleteOrderDialog, then onClick on the confirm view, which records the row in deletingList
 * before sending the request. With no rows the list is hidden and an empty view shows a button
 * that opens the suggestion screen and closes this one.
 */
package com.allavel.glb.ui.mine.loan;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.allavel.glb.R;
import com.allavel.glb.adapter.MyCreditAdapter;
import com.allavel.glb.base.BaseListActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivity;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.widght.DeleteOrderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineLoanSearchActivity extends BaseListActivity implements View.OnClickListener {

	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private LoanList list;
	// The order sent in the last delete request.
	private LoanList deletingList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_creditloan2);
		setUpViews();
		setUpDatas();
		setListenner();
	}
	@Override
	protected void setUpViews() {
		super.setUpViews();
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		empty = (LinearLayout) findViewById(R.id.news_empty);
		go = (TextView) findViewById(R.id.go_apply);
	}
	/**
	 * Rows requested per page.
	 */
	protected int pageSize = 10;
	/**
	 * Rows of all pages loaded so far; the adapter is built on this list and notified after each
	 * change.
	 */
	private List<LoanList> result = new ArrayList<LoanList>();
	private DeleteOrderDialog deleteDialog;
	/**
	 * Reply of the last page load, passed back into loadMineLoanData; it is still null for the
	 * first request made in setUpDatas.
	 */
	private ResultList<LoanList> resultList;
	private LinearLayout empty;
	private TextView go;
	@Override
	protected void setUpDatas() {
		super.setUpDatas();
		mTitle.setText("贷款进度查询");

		// The adapter gets this activity as its listener; onClick below expects its row views to
		// carry their LoanList as the view tag.
		mAdapter = new MyCreditAdapter(result, context,
				R.layout.item_credit_list, this);
		mListView.setAdapter(mAdapter);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						context);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color
						.parseColor("#18b4ed")));
				// set item width
				deleteItem.setWidth(DpPxConvertUtil.dip2px(context,
						90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		((SwipeMenuListView) mListView).setMenuCreator(creator);

		showLoadingDialog();
		HttpRequestUtils.loadMineLoanData(resultList, mListView, pageSize,
				getFooterView(), context, mUiHandler, tag);

	}

	@Override
	protected void handleUiMessage(Message msg) {
		hideLoadingDialog();
		super.handleUiMessage(msg);

		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:

			switch (msg.arg1) {
			case 0:
				// Cleared on each page reply so loadMoreData can ask again.
				isLoading = false;
				showLoadingMoreProgressBar(footerView);
				BaseResultList<String, LoanList> results = (BaseResultList<String, LoanList>) msg.obj;
				boolean isSccuess = isSuccessList(results);

				if (isSccuess) {
					resultList = results.getResultList();
					if (resultList.getRows() != null
							&& resultList.getRows().size() > 0) {
						result.addAll(resultList.getRows());
						mAdapter.notifyDataSetChanged(result);

						// When the server reports no further page the load-more footer is removed.
						if (resultList != null && !resultList.hasNaxt()) {
							if (mListView.getFooterViewsCount() != 0) {
								mListView.removeFooterView(getFooterView());
							}
						}
					} else {
						// An empty page with no rows at all shows the empty view; an empty page
						// after earlier rows only means the end was reached.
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
					showLoadingErrorProgressBar(footerView);
				}

				break;
			case 1:
				BaseResult<HashMap<String, String>> resultss = (BaseResult<HashMap<String, String>>) msg.obj;
				isSccuess = isSuccess(resultss);
				if (isSccuess) {
					showToastShort("删除成功");

					// Removes the order named in the delete request.
					result.remove(deletingList);
					// Deleting the last row swaps the list for the empty view.
					if (result.size() == 0) {
						mListView.setVisibility(View.GONE);
						empty.setVisibility(View.VISIBLE);
					}
					mAdapter.notifyDataSetChanged(result);
				}

				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			// A failed page load with rows already shown resets the footer for another try. A
			// failed page load with no rows removes the footer.
			if (msg.arg1 == 0 && result.size() != 0) {
				showLoadingMoreProgressBar(footerView);
			} else if (msg.arg1 == 0) {
				mListView.removeFooterView(getFooterView());
			}
			// Only a failed page load clears the guard; a failed delete leaves it alone.
			if (msg.arg1 == 0) {
				isLoading = false;
			}
			showToastShort("加载失败");

			break;

		}

	}
	@Override
	protected void setListenner() {

		((SwipeMenuListView) mListView).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// The row is handed to the dialog with setConfirmTag, and onClick reads the
					// confirmed row back from the clicked view's tag.
					list = (LoanList) mAdapter.getItem(position);
					if (list != null) {
						if (deleteDialog == null) {
							deleteDialog = new DeleteOrderDialog(
									context);
						}
						deleteDialog.show();
						deleteDialog.setOnClick(MineLoanSearchActivity.this);
						deleteDialog.setConfirmTag(list);
					}
					break;
				}
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Routing: producttype "4" opens the Big detail screen, producttype "1" or
				// jumptype "16" opens the App screen, anything else the plain detail screen.
				if (result != null&&result.size()>position) {
					
					LoanList list =result.get(position);
					if(list!=null){
						if("4".equals(list.getProducttype())){
							Bundle bundle = new Bundle();
							bundle.putSerializable("loan_list", list);
							startActivity(MineLoanDetailActivityBig.class, bundle);
						}else if("1".equals(list.getProducttype())||"16".equals(list.getJumptype())){
							Bundle bundle = new Bundle();
							bundle.putSerializable("loan_list", list);
							startActivity(MineLoanDetailActivityApp.class, bundle);
						}else{
							Bundle bundle = new Bundle();
							bundle.putSerializable("loan_list", list);
							startActivity(MineLoanDetailActivity.class, bundle);
						}
						
					}
					
				}
			}
		});
		go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startActivitywithnoBundle(LoanSuggestNewActivity.class);
				// This screen closes after opening the suggestion screen.
				context.finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_confrim_delete:
			if (deleteDialog != null) {
				deleteDialog.dismiss();
			}
			LoanList listDelete = (LoanList) v.getTag();
			if (listDelete != null) {
				// Stored before the request so the success reply knows which row to remove; a
				// second confirm before the first reply replaces it.
				deletingList = listDelete;
				showLoadingDialog();
				HttpRequestUtils.loadDeleteOrder(listDelete.getId(), context,
						mUiHandler, tag);
			}

			break;

		case R.id.item_detaillinear:
			LoanList list = (LoanList) v.getTag();
			if (list != null) {
				// The detail area of a row routes only on producttype "4"; other rows always open
				// the plain detail screen.
				if("4".equals(list.getProducttype())){
					Bundle bundle = new Bundle();
					bundle.putSerializable("loan_list", list);
					startActivity(MineLoanDetailActivityBig.class, bundle);
				}else{
					Bundle bundle = new Bundle();
					bundle.putSerializable("loan_list", list);
					startActivity(MineLoanDetailActivity.class, bundle);
				}
				
			}
			break;

		case R.id.item_phonelinear:
			list = (LoanList) v.getTag();
			// A non-empty weixinno is copied to the clipboard; otherwise a non-empty creditor
			// phone opens the dialer.
			if (!TextUtils.isEmpty(list.getWeixinno())) {

				String phoneString = list.getWeixinno();

				if (TextUtils.isEmpty(phoneString)) {
					showToastShort("公众号为空");
				} else {
					// 得到剪贴板管理器
					ClipboardManager myClipboard = (ClipboardManager) this
							.getSystemService(Context.CLIPBOARD_SERVICE);
					myClipboard.setText(phoneString);
					showToastLong("微信公众号复制成功,请关注后咨询客服");
				}
			} else {

				if (!TextUtils.isEmpty(list.getCreditorphone())) {

					if (list != null) {
						String phone2 = list.getCreditorphone();

						if (!TextUtils.isEmpty(phone2)) {
							// ACTION_DIAL only fills in the number in the dialer, so the user
							// still places the call.
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri
									.parse("tel:" + phone2));
							startActivity(intent);

						}
					}
				}
			}
			break;

		}

	}
	/**
	 * Stops overlapping page requests between a load and its reply.
	 */
	private boolean isLoading = false;

	@Override
	protected void loadMoreData() {
		super.loadMoreData();

		// Two scroll triggers before a reply send just one request, because the second sees
		// isLoading already true.
		if (!isLoading) {
			isLoading = true;
			HttpRequestUtils.loadMineLoanData(resultList, mListView, pageSize,
					getFooterView(), context, mUiHandler, tag);
			showLoadingProgressBar(footerView);
		}

	}

}
