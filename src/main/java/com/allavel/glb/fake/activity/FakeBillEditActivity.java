/*
 * Shows a form for creating or editing one income or expense record and saves it through a single
 * server request. onCreate wires the views first, then the click and date-picker listeners, then
 * fills the form from the intent extras; later steps depend on the fields set by earlier ones.
 * When an existing record arrives in the extras, its type, amount, date and remark pre-fill the
 * form and its category fields are reused on save; otherwise the category passed in supplies them.
 * A successful save posts a Category event on the default EventBus so other screens can react,
 * then closes.
 */
package com.allavel.glb.fake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.allavel.glb.R;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.fake.model.FakeBillModel;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.utils.KeyboardUtil;
import com.allavel.glb.utils.ToastUtils;
import com.allavel.glb.widght.MyTimesPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FakeBillEditActivity extends BaseActivity {

    /**
     * Set only by updateCurDate, from the picker or from an existing record; submit refuses to
     * send while it is still null.
     */
    private Date curSelectDate;
    private TextView tvSave, tvSelectMonty, tvTitle;
    private ImageView ivBack;
    private MyTimesPickerView timePickerView;
    /**
     * 1 selects the income title and color, 2 the expense ones; any other value leaves the
     * layout's defaults.
     */
    private int editType = 0;
    private Category category;
    private EditText etMoney, etRemarks;
    private FakeBillModel fakeBillModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_edit);
        setUpViews();
        setListenner();
        setUpDatas();
    }

    @Override
    protected void setUpViews() {
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSelectMonty = (TextView) findViewById(R.id.tvSelectMonty);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etMoney = (EditText) findViewById(R.id.etMoney);
        etRemarks = (EditText) findViewById(R.id.etRemarks);
        // Created here, not in setListenner, because setListenner attaches its select listener and
        // would fail on a null picker.
        timePickerView = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    @Override
    protected void setUpDatas() {
        editType = getIntent().getExtras().getInt("extra_edit_type");
        category = (Category) getIntent().getExtras().getSerializable("extra_category");
        fakeBillModel = (FakeBillModel) getIntent().getSerializableExtra("extra_fakebillmodel");
        if (fakeBillModel != null) {
            // An existing record's own type string wins over the extra, so editing keeps the
            // record's kind, e.g. "2" keeps it as expense.
            editType = Integer.parseInt(fakeBillModel.getType());
        }
        switch (editType) {
            case 1:
                etMoney.setTextColor(getResources().getColor(R.color.assist_red));
                tvTitle.setText("收入");
                break;
            case 2:
                etMoney.setTextColor(getResources().getColor(R.color._24da5c));
                tvTitle.setText("支出");
                break;
        }
        if (fakeBillModel != null) {
            etMoney.setText("" + fakeBillModel.getAmount());
            // Puts the cursor after the pre-filled amount so typing appends to it.
            etMoney.setSelection(etMoney.getText().length());
            updateCurDate(new Date(fakeBillModel.getExchargeTime()));
            etRemarks.setText(fakeBillModel.getRemark());
        }
    }

    @Override
    protected void setListenner() {
        tvSelectMonty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first so it does not cover the picker.
                if (timePickerView != null) {
                    KeyboardUtil.closeImm(FakeBillEditActivity.this);
                    timePickerView.show();
                }
            }
        });
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                updateCurDate(date);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Stores the date for submit and shows it with a weekday from FakeConstant.WEEK_CHINA, indexed
     * by DAY_OF_WEEK minus 1 because Calendar numbers Sunday as 1 and Saturday as 7, giving
     * indexes 0 to 6; a Sunday reads entry 0.
     */
    private void updateCurDate(Date data) {
        curSelectDate = data;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        String week = FakeConstant.WEEK_CHINA[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStr = format.format(data) + " " + week;
        tvSelectMonty.setText(dateStr);
    }

    private void submit() {
        // A new record has no date until the user picks one, so this blocks saving without it.
        if (curSelectDate == null) {
            ToastUtils.show("请选择日期");
            return;
        }
        showLoadingDialog();
        // Category fields come from the existing record when editing, else from the Category
        // extra; the amount is sent as typed and the date as epoch milliseconds in a string.
        HashMap<String, String> parames = CommParams.getInstance()
                .putSerCode(SerCodeAndNo.SaveTally.getNo())
                .putDataMsg("type", editType)
                .putDataMsg("id", fakeBillModel != null ? fakeBillModel.getId() : "") //更新收支记录时提供该字段
                .putDataMsg("categoryTag", fakeBillModel != null ? fakeBillModel.getCategoryTag() : category.getTag())
                .putDataMsg("categoryName", fakeBillModel != null ? fakeBillModel.getCategoryName() : category.getProductName())
                .putDataMsg("categoryIcon", fakeBillModel != null ? fakeBillModel.getCategoryIcon() : category.getProductIcon())
                .putDataMsg("productName", fakeBillModel != null ? fakeBillModel.getProductName() : category.getProductName())
                .putDataMsg("amount", etMoney.getText().toString())
                .putDataMsg("exchargeTime", (curSelectDate != null ? String.valueOf(curSelectDate.getTime()) : new Date().getTime()))
                .putDataMsg("remark", etRemarks.getText().toString())
                .putDataMsg("atomicMonth", "false")
                .build();
        HttpHelper.request(parames, Object.class, new HttpHelper.OnHttpRquestListener<Object>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                hideLoadingDialog();
                // Only a result accepted by isSuccess closes the screen; a rejected one shows the
                // server's description and keeps the form open for another try.
                if (isSuccess(result)) {
                    ToastUtils.show("添加成功");
                    // An empty Category serves as a refresh signal; FakeDetailActivity finishes
                    // when it receives one.
                    EventBus.getDefault().post(new Category());
                    finish();
                } else {
                    ToastUtils.show(result.getResponseDesc());
                }

            }

            @Override
            public void onError() {
                hideLoadingDialog();
                // Network failure leaves the form filled so the user can press save again.
                ToastUtils.show("添加失败");
            }
        });

    }
}
