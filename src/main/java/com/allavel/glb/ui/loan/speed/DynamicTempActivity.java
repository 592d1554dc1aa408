/*
 * Builds a loan application form at runtime from a template the server returns, then validates and
 * submits what the user enters. setUpDatas reads the chosen product from CreditApplication and
 * requests its template with request code 0. handleUiMessage hands a successful template to
 * drawDymamicView, which adds one row per module of the first group to loanLinear and keeps those
 * modules in mv. The next button walks mv alongside loanLinear's children by index, checks each
 * row and sends the collected map with request code 1. A successful submission flags the mine page
 * for refresh and opens LittleLoanJumpActivity with the product and the stored id.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.SelectAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.GroupBean;
import com.allavel.glb.bean.Module;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.SelectGroup;
import com.allavel.glb.bean.TempletGroup;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.IDCardUtils;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.utils.MyInputFilter;
import com.allavel.glb.widght.ChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 贷款申请页面
 */
public class DynamicTempActivity extends BaseTitleActivity {
	private LinearLayout loanLinear;
	private Button loanNext;
	
	/**
	 * Values of msg.what; the request code passed with each load comes back in msg.arg1 and picks
	 * the inner branch.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;  //加载成功
	public final int MSG_UI_LOAD_FAILE = 2;    //加载失败
	
	/**
	 * Replaced by a new adapter on every select tap, so it only holds the option list opened last.
	 */
	private SelectAdapter mAapter;

	/**
	 * Created on the first select tap and then shared by every select row.
	 */
	private ChooseDialog chooseDialog;
	
	/**
	 * Modules of the first template group, set by drawDymamicView; the submit handler pairs the
	 * i-th module with loanLinear's i-th child.
	 */
	private ArrayList<Module> mv;
	
	/**
	 * Taken from CreditApplication under "product"; its template id drives the form request and
	 * its id is sent as productId.
	 */
	private Product product;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_dynamic_template);
		// Views are looked up first because setUpDatas writes mTitle and the form response fills
		// loanLinear, while setListenner needs loanNext.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Every reply, success or failure, closes the loading dialog opened before its request.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			// Request code 0 is the template reply; one that fails isSuccess leaves the form
			// empty.
			case 0:
				@SuppressWarnings("unchecked")
				BaseResult<TempletGroup> result = (BaseResult<TempletGroup>)msg.obj;
				boolean isSuccess = isSuccess(result);
				if (isSuccess) {
					TempletGroup tmpGroup = result.getResult();
					drawDymamicView(tmpGroup);
				}
				break;
			case 1:
				@SuppressWarnings("unchecked")
				BaseResultList<HashMap<String, String>, ProductDialogBean> results = (BaseResultList<HashMap<String, String>, ProductDialogBean>)msg.obj;
				boolean isSuccess2 = isSuccessList(results);
				
				// Person data is requested with code 3 whether or not the apply succeeded; its
				// reply lands in the default branch and only closes the loading dialog.
				HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 3);
				
				if (isSuccess2) {
					CreditApplication.getInstance();
					CreditApplication.putValue("mine_need_update", true);
					// id stays empty when CreditApplication holds no "id" key.
					String id = "";
					CreditApplication.getInstance();
					if (CreditApplication.containsKey("id")) {
						CreditApplication.getInstance();
						id = (String) CreditApplication.getValue("id");
					}
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					bundle.putString("id", id);
					startActivity(LittleLoanJumpActivity.class, bundle);
				}
				
				break;
			default:
				break;
			}
			break;

		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	protected void setUpDatas() {
		CreditApplication.getInstance();
		// A product must already be stored here, since its template id is read right after.
		product = (Product)CreditApplication.getValue("product");
		setUpWidght();
		showLoadingDialog();
		HttpRequestUtils.loadDynamicModleParamsData(product.getTempletid(), context, mUiHandler, tag, 0);
	}

	@Override
	protected void setListenner() {
		loanNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the template arrives, or when it had no modules, nothing is sent.
				if (mv == null || mv.size() == 0) {
					showToastShort("加载失败");
					return;
				}
				Map<String, String> map = new HashMap<String, String>();
				
				CreditApplication.getInstance();
				// Loan term and amount are copied as earlier screens stored them; producttypeId is
				// always "0".
				map.put("loanlong", (String)CreditApplication.getValue("loan_limit"));
				CreditApplication.getInstance();
				map.put("loanamount", (String)CreditApplication.getValue("loan_money"));
				map.put("producttypeId", "0");
				map.put("productId", product.getId());
				for (int i = 0;i < mv.size();i++) {
					Module module = mv.get(i);
					LinearLayout linear = (LinearLayout)loanLinear.getChildAt(i);
					if ("input".equals(module.getType())) {
						EditText text = (EditText)linear.findViewById(R.id.loan_input);
						// isnull "1" marks a required field.
						if ("1".equals(module.getIsnull())) {
							if (TextUtils.isEmpty(text.getText().toString())) {
								showToastShort(module.getDefaultprompt()+"不能为空");
								return;
							}
						}
						// The minimum length is checked on every input row, required or not: with
						// minlength 11 a 10-character entry is rejected, and an empty optional
						// field fails too whenever minlength is above zero.
						if (text.getText().toString().length() < module.getMinlength()) {
							showToastShort(module.getDefaultprompt()+"输入长度不够");
							return;
						}
						// The first failing row shows its toast and stops the whole submit, so
						// later rows are not checked.
						if ("idcard".equals(module.getName())) {
							if (!IDCardUtils.isIDCard(text.getText().toString())) {
								showToastShort(module.getDefaultprompt()+"格式不对");
								return;
							} else {
								map.put(module.getName(), text.getText().toString());
							}
						} else {
							map.put(module.getName(), text.getText().toString());
						}
					} else {
						// Any module that is not "input" is read as a select row; the visible text
						// only shows a choice was made, and the value sent is the tagged
						// SelectGroup's value rather than its name.
						TextView select = (TextView)linear.findViewById(R.id.loan_select);
						if (TextUtils.isEmpty(select.getText().toString())) {
							showToastShort(module.getDefaultprompt()+"不能为空");
							return;
						}
						SelectGroup s = (SelectGroup)select.getTag();
						if (s != null) {
							map.put(module.getName(), s.getValue());
						}
						
					}
				}
				showLoadingDialog();
				// Request code 1 routes the apply reply to the second branch of handleUiMessage.
				HttpRequestUtils.loadApply3(map, context, mUiHandler, tag, 1);
				LogUtil.Log.i(tag, map.toString());
			}
		});
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		loanLinear = (LinearLayout) findViewById(R.id.loan_linear);
		loanNext = (Button) findViewById(R.id.loan_next);
	}

	private void drawDymamicView(TempletGroup tmpGroup) {
		if (tmpGroup == null) {
			return;
		}
		ArrayList<GroupBean> groupBean = tmpGroup.getTgroup();
		if (groupBean == null || groupBean.size() == 0) {
			return;
		}   
		// Only the first group is drawn; modules of later groups get no rows.
		GroupBean bean = groupBean.get(0);
		mv = bean.getModule();
		if (mv == null || mv.size() == 0) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// Every row is 50dp tall with a 1dp top gap, and one params object serves all rows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, //宽
				DpPxConvertUtil.dip2px(context, 50)); //高
		params.setMargins(
				         0, 
				         DpPxConvertUtil.dip2px(context, 1), 
				         0, 
				         0);
		for (int i = 0;i < mv.size();i++) {
			final Module module = mv.get(i);
			if ("input".equals(module.getType())) {
				LinearLayout input = (LinearLayout)inflater.inflate(R.layout.item_linear_input, null);
				TextView title = (TextView) input.findViewById(R.id.loan_title);
				EditText text = (EditText) input.findViewById(R.id.loan_input);
				// datatype "1" opens a numeric keyboard; anything else gets plain text.
				if ("1".equals(module.getDatatype())) {
					text.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else {
					text.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				// The id card field overrides that: text input, limited to digits plus X or x and
				// to the module's maximum length.
				if ("idcard".equals(module.getName())) {
					text.setInputType(InputType.TYPE_CLASS_TEXT);
					InputFilter[] filters={new MyInputFilter("0123456789Xx"),
		                    new InputFilter.LengthFilter(module.getMaxlength())}; 
					text.setFilters(filters); 
				} else {
					// A maxlength of 0 leaves the field without a length limit.
					if (module.getMaxlength() != 0) {
						text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(module.getMaxlength())});
					}
				}
				title.setText(module.getDefaultprompt());
				// The hint shows the module's error prompt, while the title shows its default
				// prompt.
				text.setHint(module.getErrorprompt());
				input.setTag(module);
				loanLinear.addView(input, params);
			} else if ("select".equals(module.getType())) {
				LinearLayout input = (LinearLayout)inflater.inflate(R.layout.item_linear_select, null);
				TextView title = (TextView) input.findViewById(R.id.loan_title);
				final TextView text = (TextView) input.findViewById(R.id.loan_select);
				title.setText(module.getDefaultprompt());
				input.setTag(module);
				text.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (chooseDialog == null) {
							chooseDialog = new ChooseDialog(context);
						}
						// The dialog is shown before the options are checked, so an empty option
						// list leaves it open with the previous adapter.
						chooseDialog.show();
						// This local list shadows the mv field and is the one the item click reads
						// from.
						final ArrayList<SelectGroup> mv = module.getMv();
						if (mv == null || mv.size() == 0) {
							return;
						}
						mAapter = new SelectAdapter(mv, context, R.layout.simple_spinner_item);
						chooseDialog.setChooseAdapter(mAapter);
						chooseDialog.setOnItemClick(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								if (chooseDialog != null) {
									chooseDialog.dismiss();
								}
								// Tapping position 2 puts the third option's name in the row and
								// stores the whole SelectGroup as its tag, which the submit
								// handler later reads for the value.
								SelectGroup group = mv.get(position);
								text.setText(group.getName());
								text.setTag(group);
							}
						});
					}
				});
				loanLinear.addView(input, params);
			}
		}
	}
	private String json = "{\"groupid\":\"1\",\"groupname\":\"测试1\",\"id\":1,\"name\":\"测试\",\"templetid\":\"12\","
			+ "\"tgroup\":[{\"createtime\":1465955747000,\"id\":1,"
			+ "\"module\":[{\"createtime\":1465956951000,\"defaultprompt\":\"手机号\",\"errorprompt\":\"请输入正确的手机号\",\"id\":1,\"isnull\":\"1\",\"maxlength\":\"11\",\"minlength\":\"11\",\"moduleselectgroup\":\"1\",\"name\":\"mobile\",\"remark\":\"手机号\",\"type\":\"input\",\"valicationrule\":\"valicationmobile\",\"version\":0},"
			+ "{\"createtime\":1465956951000,\"defaultprompt\":\"身份证\",\"errorprompt\":\"请输入正确的身份证号\",\"id\":2,\"isnull\":\"1\",\"maxlength\":\"18\",\"minlength\":\"18\",\"moduleselectgroup\":\"1\",\"name\":\"idcard\",\"remark\":\"身份证\",\"type\":\"input\",\"valicationrule\":\"valicationidcard\",\"version\":0},"
			+ "{\"createtime\":1465956027000,\"defaultprompt\":\"请选择\",\"id\":3,\"isnull\":\"1\",\"moduleselectgroup\":\"1\",\"mv\":[{\"id\":1,\"name\":\"上班族\",\"selectgroup\":\"1\",\"value\":\"0\",\"version\":0},{\"id\":2,\"name\":\"企业主\",\"selectgroup\":\"1\",\"value\":\"1\",\"version\":0},{\"id\":3,\"name\":\"学生\",\"selectgroup\":\"1\",\"value\":\"2\",\"version\":0},{\"id\":4,\"name\":\"自由职业\",\"selectgroup\":\"1\",\"value\":\"3\",\"version\":0}],\"name\":\"occupation\",\"remark\":\"职业\",\"type\":\"select\",\"version\":0}],"
			+ "\"moduleid\":\"1\",\"name\":\"模板1\",\"sorting\":10,\"templetgroup\":\"1\",\"version\":0},"
			+ "{\"createtime\":1465955765000,\"id\":2,\"module\":[],\"moduleid\":\"2\",\"name\":\"模板2\",\"sorting\":9,\"templetgroup\":\"1\",\"version\":0}],"
			+ "\"version\":0}";

	/**
	 * 设置标题值
	 */
	private void setUpWidght(){
		//贷款类别
		CreditApplication.getInstance();
		// product_id "1" sets "大额贷款", "0" or an empty value sets "极速贷款", and any other value
		// leaves the title unchanged.
		String productID = (String) CreditApplication.getValue("product_id");
		if (!TextUtils.isEmpty(productID)) {
			switch (productID) {				
			case "1":
				mTitle.setText("大额贷款");
				break;
			case "0":
				mTitle.setText("极速贷款");
				break;
			default:
				break;
			}
		} else {
			mTitle.setText("极速贷款");
		}
	}
}
