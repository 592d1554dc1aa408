/*
 * Shows a searchable, letter-indexed list of bill institutions for the user to pick from.
 * setUpDatas starts an HTTP load, and handleUiMessage receives the result. It takes out the first
 * entry whose orgid is "other" for the footer, converts names to pinyin and sorts by it, and
 * builds an optional two-column header grid from "hotorglist". It then installs ListAdapter, whose
 * constructor fills the shared alphaIndexer and sections that the letter bar reads. Typing
 * replaces the adapter's data with a filtered copy and hides the header. Picking a row, header
 * cell or footer opens a follow-up screen for result, and a RESULT_OK from it finishes this screen
 * with RESULT_OK.
 */
package com.allavel.glb.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.ProductHeadAdapter;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.DividerGridItemDecoration;
import com.allavel.glb.widght.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class BillProductListActivity extends BaseTitleActivity {
    private ListView bankList;
    private ListAdapter adapter;
    private TextView overlay;
    private MyLetterListView letterListView;
    /**
     * Stays null until the first successful load, which the letter listener checks; rebuilt from
     * scratch by every ListAdapter construction.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Same length as the sorted list; only the index where a letter group starts holds that
     * letter, every other slot is null.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private OverlayThread overlayThread;// 隐藏首字母浮层的任务
    /**
     * Null until a successful load; the search watcher does nothing while it is null.
     */
    private List<BillProduct> allCity_lists;// 所有机构的列表
    /**
     * Hot institutions from the "hotorglist" key, shown in the header grid and also merged into
     * search results.
     */
    private List<BillProduct> hostLists;
    private EditText search;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Reassigned to whatever the filter returns, so after the first search it is the filter's
     * list, not this initial one.
     */
    private List<BillProduct> searchData = new ArrayList<>();

    /**
     * Written by both the list and the header-grid click listeners before productClick reads
     * providentfundList.
     */
    private int position;

    private View headView;
    private BillProduct otherProduct; //其他机构
    private BillProduct providentfundList;//当前选中项

    ProductHeadAdapter headAdapter;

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
        switch(msg.what){
            case MSG_UI_LOAD_SUCCESS:
                // arg1 0 matches the request index passed to loadBillListData in setUpDatas.
                switch(msg.arg1){
                    case 0:
                        hideLoadingDialog();
                        BaseResultListNoPage<HashMap<String,List<BillProduct>>, BillProduct> result = (BaseResultListNoPage<HashMap<String,List<BillProduct>>, BillProduct>) msg.obj;
                        boolean isSuccess = super.isSuccessListNoPage(result);
                        if(isSuccess){
                            List<BillProduct> resultList = result.getResultList();
                            if(resultList!=null && resultList.size()>0){
                                // Only the first "other" entry is removed; the break also keeps
                                // the loop from running on after remove shifts the indexes.
                                for (int i = 0; i<resultList.size(); i++){
                                    if ("other".equals(resultList.get(i).getOrgid())){
                                        otherProduct = resultList.remove(i);
                                        break;
                                    }
                                }
                                /**汉字转换成拼音，并且排序**/
                                List<BillProduct> list = FileUtil.getBillPinyin(resultList);
                                Collections.sort(list, new ComparatorProvidentfund());
                                allCity_lists = list;
                                // Without "hotorglist" there is no header and hostLists stays
                                // null.
                                if (result.getResult() != null && result.getResult().get("hotorglist") != null){
                                    hostLists = result.getResult().get("hotorglist");
                                    initHeadView();
                                }
                                // Must run before the letter bar is filled, because the
                                // ListAdapter constructor is what builds alphaIndexer, read two
                                // lines below.
                                setAdapter(list);
                                initFootView();
                                letterListView.setVisibility(View.VISIBLE);
                                // TreeSet orders the group letters; for keys {B, #, A} the bar
                                // gets ["#", "A", "B"], since '#' sorts before letters.
                                TreeSet<String> treeSet = new TreeSet<>(alphaIndexer.keySet());
                                letterListView.setPinYings(treeSet.toArray(new String[treeSet.size()]));
                            }
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("添加账单");
        showLoadingDialog();
        setDialogCannotCansel(false);
        HttpRequestUtils.loadBillListData(context, mUiHandler, tag,0);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    protected void setListenner() {
        //listview点击事件
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // ListView positions count header views, so with the hot-institution header
                // present a tap at i = 1 becomes position 0; the range check ignores the header
                // and the footer, which has its own click listener.
                position = i - bankList.getHeaderViewsCount();
                if(position >= 0 && position<adapter.getCount()){
                    providentfundList = (BillProduct) adapter.getItem(position);
                    // The raw ListView position, header included, is what goes to the statistics
                    // call.
                    productClick(i);
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(allCity_lists!=null){
                    String key = s.toString();

                    searchData.clear();
                    // The full list and the hot list are merged without removing entries that
                    // appear in both.
                    searchData.addAll(allCity_lists);
                    if (hostLists != null)
                        searchData.addAll(hostLists);


                    searchData = FileUtil.filterBillList(searchData, key);
                    adapter.setData(searchData);
                    // While any search text is present the header grid is taken off; when the text
                    // is cleared it is put back only if one was built and is not already attached.
                    if (search.getText().length() > 0){
                        if (bankList.getHeaderViewsCount()>0)
                            bankList.removeHeaderView(headView);
                    }else {
                        if (headView != null && bankList.getHeaderViewsCount()==0)
                            bankList.addHeaderView(headView);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void productClick(int i){
        // The conditional binds the whole concatenation, so with a null pageUrl the label is just
        // "" rather than "_" plus the button name.
        loadStatic(ClickBtNameAndvalue.bill_list_select_bt.getCode(), pageUrl==null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_select_bt.getName(), "" + i, providentfundList.getOrgid());

        Bundle bundle = new Bundle();
        bundle.putSerializable("BILLPRODUCT", providentfundList);

        // Importable "01" goes to manual entry, anything else to authorization; both use request
        // code 1, which onActivityResult checks.
        if ("01".equals(providentfundList.getImportable()))
            startActivityNeedResult(BillHandAccountActivity.class, bundle, 1);
        else
            startActivityNeedResult(BillAuthorizationActivity.class, bundle, 1);
    }

    /**
     * Inflated only when the load returned "hotorglist"; clicks on its cells index hostLists
     * directly, with no header offset.
     */
    private void initHeadView(){
        headView = getLayoutInflater().inflate(R.layout.layout_product_head_view, bankList, false);
        /** 创建RecyclerView，需要指定布局管理器*/
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        final List<BillProduct> datas = hostLists;
        final RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));

        /** 创建适配器*/
        headAdapter = new ProductHeadAdapter(context, datas);

        /** 设置点击事件*/
        headAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                position = i;
                providentfundList = hostLists.get(position);
                productClick(i);
            }
        });

        // The grid's height is fixed to 54dp per row with rows = ceil(size / 2); for 5 hot items
        // that is 6 / 2 = 3 rows, 162dp.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());
        int size = datas.size();
        int hh = (size % 2 == 0 ? size : size + 1)/2;
        int totalH = (int) (hh * height);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = totalH;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(headAdapter);
        bankList.addHeaderView(headView);
    }

    /**
     * Reuses the list row layout, with its letter strip turned into a prompt; the click always
     * opens manual entry with the "biii_other_orgn" flag, whether or not an "other" entry came
     * back.
     */
    private void initFootView(){
        View footView = getLayoutInflater().inflate(R.layout.item_bill_list, bankList, false);
        TextView alpha = (TextView) footView.findViewById(R.id.alpha);
        TextView name = (TextView) footView.findViewById(R.id.name);
        ImageView image = (ImageView) footView.findViewById(R.id.image_code);
        TextView status = (TextView) footView.findViewById(R.id.tv_status);
        status.setVisibility(View.GONE);
        alpha.setVisibility(View.VISIBLE);
        alpha.setText("没有找到机构名，请手动添加账单");
        if (otherProduct != null){
            GlideImageUtil.loadImageFromIntenet(context, otherProduct.getImagepath(), image);
            name.setText(otherProduct.getOrgname());
        }else{
            name.setText("手输账单");
        }

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("biii_other_orgn", true);
                startActivityNeedResult(BillHandAccountActivity.class, bundle, 1);
            }
        });
        bankList.addFooterView(footView);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        bankList = (ListView) findViewById(R.id.list_view);
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        search = (EditText) findViewById(R.id.country_search);
        overlayThread = new OverlayThread();
        initOverlay();
    }

    private void setAdapter(List<BillProduct> list) {
        adapter = new ListAdapter(this, list);
        bankList.setAdapter(adapter);
    }

    /**
     * The letter bubble lives in its own window, not focusable or touchable so touches pass
     * through to the list below; onDestroy removes it.
     */
    private void initOverlay() {
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
        LogUtil.Log.i("oncreate", "addView 被调用)");
    }

    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Jumps only while the search box is empty, because alphaIndexer holds indexes into
            // the full sorted list, not the filtered data; the header count is added back for the
            // ListView.
            if(alphaIndexer!=null && search.getText().length() == 0 && alphaIndexer.get(s) != null){
                int position = alphaIndexer.get(s);
                bankList.setSelection(position + bankList.getHeaderViewsCount());
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting restarts the 1.5 s timer, so the
                // bubble disappears 1.5 s after the last letter change.
                mUiHandler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                mUiHandler.postDelayed(overlayThread, 1500);
            }
        }
    }
    // 设置overlay不可见
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor also rebuilds the activity's alphaIndexer and sections from the initial
     * list; setData does not touch them, so they keep describing the full list during searches.
     */
    public class ListAdapter extends BaseAdapter {
        final int VIEW_TYPE = 2;
        private LayoutInflater inflater;
        private List<BillProduct> list;

        public ListAdapter(Context context, List<BillProduct> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;

            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i));
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)) : " ";
                // A letter is recorded at the first index of each run; pinyin groups A, A, B give
                // alphaIndexer {A:0, B:2} and sections [A, null, B].
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i));
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        /**
         * Only swaps the list reference; the caller has to call notifyDataSetChanged.
         */
        public void setData(List<BillProduct> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bill_list, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (ImageView) convertView.findViewById(R.id.image_code);
                holder.status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position>=0) {
                BillProduct bank = list.get(position);
                holder.name.setText(bank.getOrgname());
                GlideImageUtil.loadRoundImageFromIntenet(context, bank.getImagepath(), holder.image);
                // Authstate "0" wins over importable "01", so an authorized entry shows only the
                // green label.
                if ("0".equals(bank.getAuthstate())){
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("已授权");
                    holder.status.setTextColor(getResources().getColor(R.color.green));
                    holder.status.setBackgroundResource(R.drawable.shape_green_stroke_180);
                }else if ("01".equals(bank.getImportable())){
                    holder.status.setText("手动添加");
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(getResources().getColor(R.color.gray_product));
                    holder.status.setBackgroundResource(R.drawable.bg_gray_stroke_round_180_2);
                }else{
                    holder.status.setVisibility(View.GONE);
                }

                // The letter strip is shown only on the first row of each group, comparing with
                // the previous row's letter; the "#" group is labelled as hot institutions.
                String currentStr = getAlpha(list.get(position));
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1)) : " ";
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    if(currentStr.equals("#")){
                        currentStr = "热门机构";
                    }
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }
            BillProduct bank = list.get(position);
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            ImageView image;
            TextView name;
            TextView status;
        }

        private class ShViewHolder {
            EditText editText;
        }

    }



    /**
     * Orders by the raw pinyin string with String.compareTo, which is case-sensitive.
     */
    public class ComparatorProvidentfund implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BillProduct book1 =  (BillProduct)o1;
            BillProduct book2 =  (BillProduct)o2;
            String a = book1.getPinyin();
            String b = book2.getPinyin();
            return a.compareTo(b);
        }
    }

    /**
     * 取拼音首字母作为分组标识，"-" 对应 "&"，非字母对应 "#"
     */
    private String getAlpha(BillProduct bank_city) {
        // Returns "#" for a null product or empty pinyin, "&" when the adjusted pinyin is exactly
        // "-", otherwise the uppercased first character if it is an ASCII letter, else "#";
        // "zhaoshang" gives "Z", "3d" gives "#".
        String alpha = "#";
        if (bank_city==null || TextUtils.isEmpty(bank_city.getPinyin())) {
            alpha = "#";
            return alpha;
        }
        String city = bank_city.getPinyin();
        city = pingyinChange(bank_city, city);
        if (city.equals("-")) {
            alpha = "&";
        } else if (city == null) {
            alpha = "#";
        } else if (city.trim().length() == 0) {
            alpha = "#";
        } else {
            char first = city.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(first + "").matches()) {
                alpha = (first + "").toUpperCase();
            } else {
                alpha = "#";
            }

        }
        return alpha;
    }

    // 按配置的"机构名前缀-拼音"替换拼音，以最后一条匹配为准
    private String pingyinChange(BillProduct bank_city, String city){
        // Each resource entry is "prefix-pinyin"; entries that do not split into exactly two parts
        // are skipped, and because the loop keeps going, the last matching prefix decides.
        String[] bill_change = getResources().getStringArray(R.array.bill_pingyin);
        if(bill_change!=null && bill_change.length>0){
            for(int i = 0; i<bill_change.length; i++){
                String bill_c = bill_change[i];
                if(bill_c!=null){
                    String[] pingyin = bill_c.split("-");
                    if(pingyin!=null && pingyin.length==2) {
                        if(bank_city.getOrgname().startsWith(pingyin[0])){
                            city = pingyin[1];
                        }
                    }
                }
            }
        }
        return city;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every screen this activity starts, so any successful follow-up
        // closes the picker.
        if (((RESULT_OK == resultCode)) && (requestCode == 1)){
            setResult(RESULT_OK);
            context.finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The overlay was added to the window manager directly, so it is removed here before the
        // activity's window goes away.
        getWindowManager().removeViewImmediate(overlay);
        super.onDestroy();
    }
}
