/*
 * Displays one saved income or expense record read from the intent and offers edit and delete.
 * Edit opens FakeBillEditActivity with the same record; delete sends the record id to the server
 * and, on success, posts a Category event and closes. The screen subscribes to Category events on
 * the default EventBus from setListenner until onDestroy, and any such event closes it, so a save
 * made in the edit screen also removes this now outdated detail view.
 */
package com.allavel.glb.fake.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.fake.model.FakeBillModel;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FakeDetailActivity extends BaseActivity {

    private TextView tvDelete, tvEdit,tvMoney,tvType,tvSelectMonty,etRemarks,tvTitle;
    private FakeBillModel fakeBillModel;
    private ImageView tvIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_detail);
        setUpViews();
        setListenner();
        setUpDatas();

    }

    @Override
    protected void setUpViews() {
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvType = (TextView) findViewById(R.id.tvType);
        tvSelectMonty = (TextView) findViewById(R.id.tvSelectMonty);
        etRemarks = (TextView) findViewById(R.id.etRemarks);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvIcon = (ImageView) findViewById(R.id.tvIcon);
    }

    @Override
    protected void setUpDatas() {
        // Without the extra every field keeps its layout text and the click handlers below still
        // read this field.
        fakeBillModel = (FakeBillModel) getIntent().getSerializableExtra("extra_fakebillmodel");
        if(fakeBillModel!=null){
            // Type is stored as a string, so "1" means income and every other value, including
            // null, is shown as expense.
            if(String.valueOf(1).equals(fakeBillModel.getType())){
                tvType.setText("收入");
            }else{
                tvType.setText("支出");
            }
            tvMoney.setText(""+fakeBillModel.getAmount());

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = format.format(new Date(fakeBillModel.getExchargeTime()));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(fakeBillModel.getExchargeTime());
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
            // index 0 to 6 into the weekday names.
            String week = FakeConstant.WEEK_CHINA[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            tvSelectMonty.setText(dateStr+" "+week);

            etRemarks.setText(fakeBillModel.getRemark());

            tvTitle.setText(fakeBillModel.getCategoryName());
            // Loads the category icon from its URL cropped to a circle.
            GlideImageUtil.loadImageFromIntenetCircle(context,fakeBillModel.getCategoryIcon(),tvIcon);
        }
    }

    @Override
    protected void setListenner() {
        // Registered here and unregistered in onDestroy so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FakeDetailActivity.this, FakeBillEditActivity.class);
                // The record is passed whole; FakeBillEditActivity reads its type, amount, date,
                // remark and category from it.
                intent.putExtra("extra_fakebillmodel", fakeBillModel);
                startActivity(intent);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                HashMap<String, String> parames = CommParams.getInstance()
                        .putSerCode(SerCodeAndNo.DeleteFake.getNo())
                        .putDataMsg("id", fakeBillModel.getId() + "")
                        .build();
                HttpHelper.request(parames, Object.class, new HttpHelper.OnHttpRquestListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        hideLoadingDialog();
                        if (isSuccess(result)) {
                            ToastUtils.show("删除成功");
                            // Posting this also reaches update below, and the list screens may use
                            // it to reload.
                            EventBus.getDefault().post(new Category());
                            finish();
                        } else {
                            ToastUtils.show(result.getResponseDesc());
                        }
                    }

                    @Override
                    public void onError() {
                        hideLoadingDialog();
                        ToastUtils.show("删除失败");
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(Category category){
        finish();
    }
}
