/*
 * Shows the user's bill institutions in one list, ordered by authorization state. setUpDatas
 * starts the same HTTP load as the picker, and handleUiMessage converts the result to pinyin,
 * sorts it with ComparatorProvidentfund and hands it to MineBillListAdapter. Tapping an entry
 * whose authstate is "0" opens the bill detail; any other entry opens authorization for result. A
 * RESULT_OK from that screen marks the tapped entry as "0", re-sorts and refreshes the adapter.
 */
package com.allavel.glb.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.MineBillListAdapter;
import com.allavel.glb.utils.FileUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BillProductListNewActivity extends BaseTitleActivity {
    private ListView bankList;
    private MineBillListAdapter adapter;

    private TextView overlay;

    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    private int position;
    private BillProduct providentfundList;//当前选中项
    private List<BillProduct> allCity_lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_providentfund_list);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog is hidden before dispatch, for every message type.
        hideLoadingDialog();
        switch(msg.what){
            case MSG_UI_LOAD_SUCCESS:
                switch(msg.arg1){
                    case 0:
                        BaseResultListNoPage<HashMap<String,String>, BillProduct> result = (BaseResultListNoPage<HashMap<String,String>, BillProduct>) msg.obj;
                        boolean isSuccess = super.isSuccessListNoPage(result);
                        if(isSuccess){
                            List<BillProduct> resultList = result.getResultList();
                            if(resultList!=null && resultList.size()>0){
                                /**汉字转换成拼音，并且排序**/
                                allCity_lists = FileUtil.getBillPinyin(resultList);
                                // Collections.sort is stable, so within each authorization state
                                // the entries keep the order getBillPinyin returned.
                                Collections.sort(allCity_lists, new ComparatorProvidentfund());

                                adapter = new MineBillListAdapter(allCity_lists, context, R.layout.item_bill_list);
                                bankList.setAdapter(adapter);
                            }

                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("我的账单");
        showLoadingDialog();
        HttpRequestUtils.loadBillListData(context, mUiHandler, tag,0);
    }

    @Override
    protected void setListenner() {
        //listview点击事件
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // No header views are added here, so the ListView position indexes the adapter
                // directly.
                position = i;
                providentfundList = (BillProduct) adapter.getItem(i);
                loadStatic(
                        pageUrl == null ? "" : pageUrl.get("url"),
                        pageUrl == null ? "" : pageUrl.get("title"),
                        "" + i,
                        providentfundList.getOrgid()
                );
                if("0".equals(providentfundList.getAuthstate())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", providentfundList);
                    startActivity(BillDetailActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BILLPRODUCT", providentfundList);
                    startActivityNeedResult(BillAuthorizationActivity.class, bundle, 1);
                }
            }
        });
    }




    @Override
    protected void setUpViews() {
        super.setUpViews();
        bankList = (ListView) findViewById(R.id.list_view);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (((RESULT_OK == resultCode)) && (requestCode == 1)){
            // position indexes allCity_lists because the adapter was built from that list; the
            // state is set before re-sorting so the entry moves into the "0" group.
            allCity_lists.get(position).setAuthstate("0");
            Collections.sort(allCity_lists, new ComparatorProvidentfund());
            adapter.notifyDataSetChanged(allCity_lists);
        }
    }


    // 按授权状态排序，空状态视为 "1"
    public class ComparatorProvidentfund implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BillProduct book1 =  (BillProduct)o1;
            BillProduct book2 =  (BillProduct)o2;
            if(TextUtils.isEmpty(book1.getAuthstate())){
                book1.setAuthstate("1");
            }
            if(TextUtils.isEmpty(book2.getAuthstate())){
                book2.setAuthstate("1");
            }
            String a = book1.getAuthstate();
            String b = book2.getAuthstate();
            return a.compareTo(b);
        }
    }

}
