package com.allavel.glb.fake.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The bookkeeping home sums this month's records the server holds. */
public class FakeMainActivityTest extends AppTest {

    private static final AtomicInteger saved = new AtomicInteger();

    private static void tally(String type, String amount, long time) {
        HttpHelper.request(CommParams.getInstance().putSerCode(SerCodeAndNo.SaveTally.getNo()).putDataMsg("type", type)
                .putDataMsg("id", "").putDataMsg("productName", "记录").putDataMsg("amount", amount)
                .putDataMsg("exchargeTime", time).build(), Object.class, new HttpHelper.OnHttpRquestListener<Object>() {
            public void onSuccess(com.allavel.glb.bean.BaseResult<Object> result) { saved.incrementAndGet(); }
            public void onError() { }
        });
    }

    @Test
    public void monthOverviewSumsServerRecords() {
        login("13800138044");
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long first = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        saved.set(0);
        tally("1", "5000", now);
        tally("2", "35.5", now);
        tally("2", "100", first);
        tally("2", "999", c.getTimeInMillis()); // last month
        waitFor(() -> saved.get() == 4);
        login("13800138044"); // the same phone again, with a new token, keeps its book

        System.setProperty("glb.mode", "fake");
        try {
            FakeMainActivity a = launch(FakeMainActivity.class);
            TextView in = a.findViewById(R.id.tvInCome), out = a.findViewById(R.id.tvOutCome), left = a.findViewById(R.id.tvBalance);
            waitFor(() -> "5000.0".equals(in.getText().toString()));
            assertEquals("135.5", out.getText().toString());
            assertEquals("4864.5", left.getText().toString());
        } finally {
            System.clearProperty("glb.mode");
        }
    }
}
