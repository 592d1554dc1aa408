/*
 * Shows the details of one loan order passed as a serialized LoanList under "loan_list". onCreate
 * finds the views, binds the order to them, then sets the listener. setUpWidght fills in the name,
 * time, amount and term, picks unit labels from ratetype and source, and maps userbstate to a
 * status label. Tapping the progress text opens ScheduleJumpActivity with the order's jump URL.
 */
package com.allavel.glb.ui.mine.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GlideImageUtil;

public class ScheduleActivity extends BaseTitleActivity  {
    private LoanList list;
    private ImageView creditloanDetailImage;
    private TextView itemCreditLimitTime,itemCreditLimitTime2,itemCreditMoney,itemCreditMoney2,itemCreditName;
    private TextView itemCreditTime,itemCreditStatus,creditloanDetailMoney,creditloanDetailTotalmoney;
    private TextView  creditChui,notice;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditloan_detail3);
        // Views must be found before setUpDatas binds data into them, and before setListenner
        // attaches the click handler.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        creditloanDetailImage = (ImageView)findViewById(R.id.creditloan_detail_image);
        itemCreditName = (TextView)findViewById(R.id.item_credit_name);
        notice = (TextView)findViewById(R.id.notice);
        itemCreditTime= (TextView)findViewById(R.id.item_credit_time);
        itemCreditMoney = (TextView)findViewById(R.id.item_credit_money);
        itemCreditMoney2 = (TextView)findViewById(R.id.item_credit_money2);
        itemCreditLimitTime= (TextView)findViewById(R.id.item_credit_limitTime);
        itemCreditLimitTime2= (TextView)findViewById(R.id.item_credit_limitTime2);
        itemCreditStatus= (TextView)findViewById(R.id.item_credit_status);
        creditloanDetailMoney= (TextView)findViewById(R.id.creditloan_detail_money);
        creditloanDetailTotalmoney= (TextView)findViewById(R.id.creditloan_detail_totalmoney);
        creditChui = (TextView)findViewById(R.id.creditloan_detail_chui);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("贷款详情");
        creditChui.setSelected(true);
        creditChui.setText("查看申请进度详情");
        Bundle bundle = getIntent().getExtras();
        // If the key is missing, list stays null and setUpWidght binds nothing. If the key is
        // present with a null value, this throws instead.
        if (bundle != null && bundle.containsKey("loan_list")) {
            list = (LoanList) bundle.getSerializable("loan_list");
            if (list==null){
                throw new IllegalArgumentException("贷款list不能为空");
            }
        }
        setUpWidght(list);
    }

    @Override
    protected void setListenner() {
        creditChui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Product is used only to carry values: name holds the loan purpose, shown as the
                // title, and company holds the URL that ScheduleJumpActivity loads.
                if (list!=null){
                            Bundle bundle = new Bundle();
                            Product  product  = new Product();
                            product.setName(list.getLoanpurpose());
                            product.setCompany(list.getJumpurl());
                            bundle.putParcelable("product",product);
                            startActivity(ScheduleJumpActivity.class,bundle);
                }
            }
        });
    }

    private void setUpWidght(LoanList detail) {
        if (detail!=null){
            itemCreditName.setText(detail.getLoanpurpose());
            itemCreditTime.setText(detail.getCreatetime());
            itemCreditLimitTime.setText(detail.getLoanlong());
            itemCreditMoney.setText(detail.getLoanamount());
            // ratetype "2" labels the term in days. Any other value, including null, labels it in
            // months.
            if (detail.getRatetype()!=null && "2".equals(detail.getRatetype())){
                itemCreditLimitTime2.setText("天");
            }else {
                itemCreditLimitTime2.setText("个月");
            }
            // source "0" labels the amount in yuan. Anything else labels it in units of ten
            // thousand.
            if (detail.getSource()!=null&&"0".equals(detail.getSource())){
                itemCreditMoney2.setText("元");
            }else {
                itemCreditMoney2.setText("万");
            }
            notice.setText("贷款机构审核中,请保持手机畅通,\n会有专员与您联系,沟通相关事宜");
            // The image URL comes from the order field, which is the same object passed in as
            // detail.
            GlideImageUtil.loadImageFromIntenet(context,list.getImagepath(),creditloanDetailImage);
            // A null state leaves the layout's default status text. Codes outside 0 to 9 show the
            // same label as "0".
            if (list.getUserbstate()!=null){
                switch (list.getUserbstate()) {
                    case "0":itemCreditStatus.setText("已提交");break;
                    case "1":itemCreditStatus.setText("申请中");break;
                    case "2":itemCreditStatus.setText("审核中");break;
                    case "3":itemCreditStatus.setText("审核通过");break;
                    case "4":itemCreditStatus.setText("审核失败");break;
                    case "5": itemCreditStatus.setText("放款失败");break;
                    case "6": itemCreditStatus.setText("放款成功");break;
                    case "7": itemCreditStatus.setText("还款中");break;
                    case "8":itemCreditStatus.setText("已还清");break;
                    case "9":itemCreditStatus.setText("放弃贷款");break;
                    default:itemCreditStatus.setText("已提交");break;
                }
            }
        }
    }
}
