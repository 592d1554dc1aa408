/*
 * Home screen for the monthly bill book. It loads a month's per-day bill list from the server for
 * the selected month. The list fills a FakeDayAdapter, and the month's income, outgoing and
 * balance totals are summed from it. curDate is the shared state: it starts at the current time,
 * and it is replaced by the month picker. Changing it through the picker or receiving a Category
 * event on the default EventBus reloads the data. A header row and the bookkeeping button both
 * switch the host activity to its add-bill page.
 */
package com.allavel.glb.fake.fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.allavel.glb.R;
import com.allavel.glb.base.BaseFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.fake.activity.FakeMainActivity;
import com.allavel.glb.fake.adapter.FakeDayAdapter;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.fake.model.DayFakeBill;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.widght.MyTimesPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FakeHomeFragment extends BaseFragment{

    private TextView tvStartBookKeeping;//记账
    private TextView tvInCome;//收入
    private TextView tvOutCome;//花销
    private TextView tvBalance;//结余
    private TextView tvSelectTime;//选择时间
    private LinearLayout llEmpty;//无数据的时候显示
    private ListView listView;//每日数据
    private FakeDayAdapter adapter;
    private View addFakeView;
    private MyTimesPickerView timePickerView;
    private Date curDate;

    /**
     * Runs after setUpView, since it uses listView. Data loads only when the login check passes;
     * otherwise the empty layout is shown and no request is made.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        adapter = new FakeDayAdapter(new ArrayList<DayFakeBill>(),getActivity());
        listView.setAdapter(adapter);

        addFakeView =  LayoutInflater.from(context).inflate(R.layout.layout_head_fake_button,listView,false);
        // The header occupies list position 0, ahead of the adapter's day rows.
        listView.addHeaderView(addFakeView);
        addFakeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAddFakeBill();
            }
        });
        curDate = new Date();

        if(CreditApplication.isLoginNoJump(getActivity(),"")){
            updateDate();
        }else{
            showView(true);
        }
    }

    @Override
    protected View setUpView(LayoutInflater inflater) {
        View view =  inflater.inflate(R.layout.fragment_home_fake, null);
        tvStartBookKeeping = (TextView) view.findViewById(R.id.tvStartBookKeeping);
        tvInCome = (TextView) view.findViewById(R.id.tvInCome);
        tvSelectTime = (TextView) view.findViewById(R.id.tvSelectTime);
        tvOutCome= (TextView) view.findViewById(R.id.tvOutCome);
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        llEmpty = (LinearLayout)view.findViewById(R.id.llEmpty);
        listView = (ListView) view.findViewById(R.id.listView);
        // setListenner dereferences timePickerView without a null check, so the picker has to be
        // built here first.
        timePickerView = new MyTimesPickerView(context,TimePickerView.Type.YEAR_MONTH);
        return view;
    }

    @Override
    protected void setListenner() {
        // Registration here is paired with unregister in onDestroy, and it is what lets
        // update(Category) receive events.
        EventBus.getDefault().register(this);
        tvStartBookKeeping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CreditApplication.isLogin(getActivity())){
                    goAddFakeBill();
                }
            }
        });
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(timePickerView!=null){
                    timePickerView.show();
                }
            }
        });
        // A picked month replaces curDate and triggers a fresh query, which also updates the month
        // label.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                curDate = date;
                updateDate();
            }
        });
    }

    /**
     * Assumes the host is FakeMainActivity; any other host throws ClassCastException. Index 1 is
     * the page this screen treats as adding a bill.
     */
    private void goAddFakeBill() {
        ((FakeMainActivity) getActivity()).setCurrentFragment(1);
    }

    private String getDateString(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Passing true shows the empty layout and hides the list; passing false does the reverse.
     */
    private void showView(boolean empty){
        if(empty){
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            llEmpty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any Category posted to the default bus reloads the current month; the event's contents are
     * ignored.
     */
    @Subscribe
    public void update(Category category){//更新fragment
        updateDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The label shows only the year and month, but the request sends the full yyyy-MM-dd form of
     * curDate as exchargeTime.
     */
    private void updateDate(){
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月");
        tvSelectTime.setText(simpleDateFormat2.format(curDate));

        HashMap<String,String> params = CommParams.getInstance().putSerCode(SerCodeAndNo.QueryMonth.getNo())
                .putDataMsg("exchargeTime",getDateString(curDate))
                .build();

        HttpHelper.requestList(params, Object.class, DayFakeBill.class, new HttpHelper.OnHttpRquestListListener<Object, DayFakeBill>() {
            @Override
            public void onSuccess(BaseResultListNoPage<Object, DayFakeBill> result) {
                if(isSuccessListNoPage(result)){
                    // Clearing before adding replaces the rows instead of appending a second copy
                    // on every reload.
                    adapter.clear();
                    adapter.add(result.getResultList());
                    adapter.notifyDataSetChanged();

                    // Totals are float sums over the days. For example, day incomes of 100 and 50
                    // with outgoing of 30 display as "150.0", "30.0" and a balance of "120.0".
                    float inComeAll = 0;
                    float outComeAll =0;
                    for(DayFakeBill dayFakeBill :result.getResultList()){
                        inComeAll+=dayFakeBill.getIncome();
                        outComeAll+=dayFakeBill.getOutcome();
                    }

                    tvInCome.setText(""+inComeAll);
                    tvOutCome.setText(""+outComeAll);
                    tvBalance.setText(""+(inComeAll-outComeAll));
                    showView(false);
                }else{
                    // On a failed result or a request error only the visibility changes, so the
                    // total fields keep their previous values.
                    showView(true);
                }
            }

            @Override
            public void onError() {
                showView(true);
            }
        });
    }
}
