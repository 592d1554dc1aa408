package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Leaving the lender's page, the user's exit feedback reaches the stand-in. */
public class LittleLoanJumpActivityTest extends AppTest {

    @Test
    public void exitFeedbackReachesServer() {
        Product p = GsonUtils.getInstance().getGson().fromJson("{\"id\":\"7\",\"name\":\"企业经营贷\",\"usetime\":0,\"company\":\""
                + LittleLoanDetailActivityTest.HOST + "/h5/p7.html\"}", Product.class);
        LittleLoanJumpActivity j = Robolectric.buildActivity(LittleLoanJumpActivity.class, new Intent().putExtra("product", p)).setup().get();
        j.findViewById(R.id.back_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RadioGroup options = d.findViewById(R.id.exit_options);
        int box = ((ColorDrawable) ((View) options.getParent()).getBackground()).getColor();
        for (int i = 0; i < 5; i++) assertNotEquals(box, ((RadioButton) options.getChildAt(i)).getCurrentTextColor());
        ((RadioButton) options.getChildAt(4)).setChecked(true);
        ((EditText) d.findViewById(R.id.exit_suggest)).setText("审核太慢");
        d.findViewById(R.id.dialog_loan_confirm_btn).performClick();
        waitFor(() -> "倾诉成功".equals(toast()));
        assertTrue(j.isFinishing());
        String exits = ApiServer.exits();
        assertTrue(exits, exits.contains("{\"productid\":\"7\",\"userquesion\":\"审核太慢\",\"remark\":\"1\","));
    }
}
