/*
 * Shows a paged list of loan orders with swipe-to-delete, detail screens and a contact action for
 * each row. setUpView inflates the layout and finds the views. setUpData then builds the adapter
 * over the shared result list, installs the swipe menu and calls lazyLoad for the first page.
 * HttpRequestUtils reports back through mUiHandler to handleUiMessage. There msg.what tells
 * success from failure, and msg.arg1 tells a list page (0) from a delete (1). isLoading stops
 * loadMoreData from starting a second page request while its own is pending, and mHasLoadedOnce
 * stops lazyLoad from fetching again.
 */
package com.allavel.glb.ui.mine.loan;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.allavel.glb.base.BaseListFragment;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.widght.DeleteOrderDialog;
import com.allavel.glb.widght.HotPhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineLoanBigFragment extends BaseListFragment implements View.OnClickListener{
	/**
	 * Holds every row received so far, and the adapter is built on this same list. Additions and
	 * removals here are what the list shows after notifyDataSetChanged.
	 */
	private List<LoanList> result;
	/**
	 * The last page result from the server, passed into each loadMineLoanData call; it stays null
	 * until the first successful list response.
	 */
	private ResultList<LoanList> resultList;
	private MyCreditAdapter mAdapter;
	/**
	 * These msg.what codes are read in handleUiMessage, where msg.arg1 then picks the request
	 * kind: 0 for a list page, 1 for a delete.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	/**
	 * The row count passed with every list request.
	 */
	protected int pageSize = 10;
	private LoanList list;
	// The order sent in the last delete request.
	private LoanList deletingList;
	private LinearLayout empty;
	// 删除订单
	private DeleteOrderDialog deleteDialog;
	// 拨打电话的弹窗
	private HotPhoneDialog failDialog;
	private TextView go;
	/**
	 * Becomes true only at the end of setUpData, so lazyLoad does nothing before the adapter and
	 * swipe menu exist.
	 */
	private boolean isPrapared;
	/**
	 * Set by any list-success message, even one whose content isSuccessList rejects. A failure
	 * message leaves it false, so a later lazyLoad can try again.
	 */
	private boolean mHasLoadedOnce;
	private boolean isLoading;
	private TextView notice;

	public MineLoanBigFragment(){
		result = new ArrayList<LoanList>();
		isPrapared = false;
		isLoading = false;
	}
	@Override
	protected void setUpData(Bundle savedInstanceState) {
		super.setUpData(savedInstanceState);
		mAdapter = new MyCreditAdapter(result, context, R.layout.item_credit_list_1,this);
		mListView.setAdapter(mAdapter);
		 // 侧滑删除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
            	// Each row gets a single delete item 90 dp wide, which is why the menu click
            	// listener only handles index 0.
            	SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            	deleteItem.setBackground(new ColorDrawable(getResources()
                         .getColor(R.color.title_color)));
                deleteItem.setWidth(DpPxConvertUtil.dip2px(context,90));
                deleteItem.setIcon(R.drawable.ic_delete);              
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        ((SwipeMenuListView) mListView).setMenuCreator(creator);
        // Marked ready before calling lazyLoad, so the first page loads at once if the fragment is
        // already visible.
        isPrapared = true;
        lazyLoad();
	}
	@Override
	protected View setUpView(LayoutInflater inflater) {
		this.view = inflater.inflate(R.layout.activity_mine_creditloan, null);
		mListView = (SwipeMenuListView) view.findViewById(R.id.listView);
		empty = (LinearLayout) view.findViewById(R.id.news_empty);
		go = (TextView) view.findViewById(R.id.go_apply);
		super.setUpView(inflater);
		return view;
	}
	/**
	 * 创建实例
	 */
	public static MineLoanBigFragment newInstance() {
	    MineLoanBigFragment f = new MineLoanBigFragment();
	    return f;
	}
	 @Override
	 protected void handleUiMessage(Message msg) {
		 // Every response hides the loading dialog first. This covers both the first-page dialog
		 // from lazyLoad and the one shown before a delete.
		 hideLoadingDialog();
		 super.handleUiMessage(msg);
		 switch(msg.what){
		 	case MSG_UI_LOAD_SUCCESS:
				switch (msg.arg1) {
				case 0:
					mHasLoadedOnce = true;
					isLoading = false;
					// The footer goes back to its load-more state before the result is judged; a
					// rejected result switches it to the error state below.
					showLoadingMoreProgressBar(footerView);
					BaseResultList<String, LoanList> results=(BaseResultList<String, LoanList>) msg.obj;
					boolean isSccuess = isSuccessList(results);
					if(isSccuess){
					resultList = results.getResultList();
					// With pageSize 10, a first page of 10 rows with hasNaxt() true leaves 10 rows
					// and keeps the footer. A second page of 3 rows with hasNaxt() false makes 13
					// rows and removes the footer.
					if(resultList.getRows() != null && resultList.getRows().size()>0){
			        	 result.addAll(resultList.getRows());
			        	 mAdapter.notifyDataSetChanged(result);
			        		if(resultList != null && !resultList.hasNaxt()){
			        			if(mListView.getFooterViewsCount() != 0){
			        				mListView.removeFooterView(getFooterView());
			        			}
			        		}
			        	}else {
			        		// An empty page with nothing loaded before swaps the list for the
			        		// empty view. An empty page after earlier rows only marks the end, so
			        		// just the footer goes.
			        		if(result.size() == 0){
			        			mAdapter.notifyDataSetChanged(result);
			        			mListView.setVisibility(View.GONE);
			        			empty.setVisibility(View.VISIBLE);
			        		}else {
								if(mListView.getFooterViewsCount() !=0){
									mListView.removeFooterView(getFooterView());
								}
							}
						} 
					}else {
						showLoadingErrorProgressBar(footerView);
					}
					break;
				case 1:
					BaseResult<HashMap<String, String>> resultss= (BaseResult<HashMap<String, String>>) msg.obj;
					boolean isSccusss = isSuccess(resultss);
					// A rejected delete leaves the row in place.
					if(isSccusss){
						showToastShort("删除成功");
						// Removes the order named in the delete request.
						result.remove(deletingList);
						// Deleting the last row switches to the empty view, the same as an empty
						// first page.
						if(result.size()==0){
							mListView.setVisibility(View.GONE);
		        			empty.setVisibility(View.VISIBLE);
						}
						mAdapter.notifyDataSetChanged(result);
					}
					break;
				}
			break;
		 	case MSG_UI_LOAD_FAILE:
		 		// A failed list load with rows keeps the footer as a retry point; a failed
		 		// list load with no rows removes it.
		 		if(msg.arg1==0&&result.size()!=0){
					showLoadingMoreProgressBar(footerView);
				}else if(msg.arg1==0){
					mListView.removeFooterView(getFooterView());
				}
				if(msg.arg1==0){
					isLoading = false;
				}
				showToastShort("加载失败");
				break;
		 }
		 
	 }
	 @Override
	 protected void setListenner() {
		 // 侧滑删除
	  	((SwipeMenuListView) mListView).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

	            @Override
	            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
	                switch (index) {
	                case 0://删除
	                	 // Kept in a field while the delete dialog is shown.
	                	 list = (LoanList) mAdapter.getItem(position);
			        	 if (list != null){
			        		   // Records the click with the page title and button name, or an
			        		   // empty label when pageUrl is null, before the dialog opens.
			        		   loadStatic(ClickBtNameAndvalue.delete_order_bt.getCode(), pageUrl == null ? "":pageUrl.get("title")+"_"+ClickBtNameAndvalue.delete_order_bt.getName());
				        	   if (deleteDialog == null) {
				  					deleteDialog = new DeleteOrderDialog(context);
				  				}
				  				deleteDialog.show();
				  				// The dialog gets this fragment as click handler and the row as
				  				// confirm tag; onClick reads the row to delete from the clicked
				  				// view's tag.
				  				deleteDialog.setOnClick(MineLoanBigFragment.this);
				  				deleteDialog.setConfirmTag(list);
				  				}
	                	break;
	                }
	                
	            }
	        });
	  	 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		            	// Guards positions past the loaded rows, such as a click on the footer
		            	// view.
		            	if(result!=null&&result.size()>position){
		            		LoanList list = result.get(position);
			            	Bundle bundle = new Bundle();
			            	bundle.putSerializable("tag_loan",list);
			            	startActivity(LittleLoanDetailActivity.class,bundle);
		            	}
		            	
		            }
		        });
			 go.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						loadStatic(ClickBtNameAndvalue.mineloan_go_loan_bt.getCode(), pageUrl == null ? "":pageUrl.get("title")+"_"+ClickBtNameAndvalue.mineloan_go_loan_bt.getName());
						// Closes the hosting activity and posts the "go_main_loan" string on the
						// default EventBus for its subscribers.
						context.finish();
						EventBus.getDefault().post("go_main_loan");
					}
				});
		}

	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id, and each branch reads its LoanList from that view's
		// tag.
		switch (view.getId()) {
			case R.id.order_confrim_delete:// 删除订单
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
			LoanList listDelete = (LoanList) view.getTag();
			if(listDelete!=null){
					// Stored apart from list, so the success handler removes this row even if
					// another row is swiped before the response arrives.
					deletingList = listDelete;
					showLoadingDialog();
					HttpRequestUtils.loadDeleteOrder(listDelete.getId(), context, mUiHandler, tag);
			}	
			break;
			case R.id.item_detaillinear:// 详情
			LoanList list = (LoanList) view.getTag();
			if (list != null) {
				// Product type "4" opens the Big detail screen; any other value, null included,
				// opens the regular one. Both screens get the row under "loan_list".
				if("4".equals(list.getProducttype())){
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("loan_list",list);
					startActivity(MineLoanDetailActivityBig.class, bundle1);	
				}else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("loan_list",list);
					startActivity(MineLoanDetailActivity.class, bundle);
				}
				
			}
			break;
			case R.id.item_phonelinear:// 电话
				LoanList list1 = (LoanList) view.getTag();
				// A WeChat official account number takes priority and is copied to the clipboard;
				// the creditor phone is used only when that number is empty.
				if(!TextUtils.isEmpty(list1.getWeixinno())){// 微信公众号
					String phoneString=list1.getWeixinno();
					if(TextUtils.isEmpty(phoneString)){
			  			showToastShort("公众号为空");
			  			return;
			  		}
					loadStatic(ClickBtNameAndvalue.my_apply_weixin_bt.getCode(), pageUrl == null ? "":pageUrl.get("title")+"_"+ClickBtNameAndvalue.my_apply_weixin_bt.getName());
                    // 获取剪贴板管理器
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager)getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    myClipboard.setText(phoneString);
                    showToastLong("微信公众号复制成功,请关注后咨询客服");
		  			}else if(!TextUtils.isEmpty(list1.getCreditorphone())){
					   if (list1 != null){
		  				String phone =list1.getCreditorphone();
		  				if(TextUtils.isEmpty(phone)){
			  				return;
			  			}
		  				loadStatic(ClickBtNameAndvalue.my_apply_call_bt.getCode(), pageUrl == null ? "":pageUrl.get("title")+"_"+ClickBtNameAndvalue.my_apply_call_bt.getName());
		  				try {
		  					// ACTION_DIAL only opens the dialer with the number filled in, and the
		  					// catch covers devices with no activity to handle it.
		  					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		  					startActivity(intent);
		  				} catch (Exception e) {
		  					e.printStackTrace();
		  				}
		  			} 
					} 
				break;
		}
		
	}
	@Override
	protected void loadMoreData() {
		super.loadMoreData();
		// Skips the request while one started here is pending; isLoading clears on either a list
		// success or a list failure message.
		if(!isLoading){
			isLoading = true;
			HttpRequestUtils.loadMineLoanData(resultList, mListView, pageSize, getFooterView(), context, mUiHandler, tag);
			showLoadingProgressBar(footerView);
		}	
	}
	@Override
	protected void lazyLoad() {
		// Fetches the first page only when the view is prepared and visible and no list response
		// has arrived yet. This path uses the full-screen loading dialog instead of the footer
		// progress bar.
		if((isVisible&&isPrapared) && !mHasLoadedOnce){
			showLoadingDialog();
			HttpRequestUtils.loadMineLoanData(resultList, mListView, pageSize, getFooterView(), context, mUiHandler, tag);
		}
	}
}
