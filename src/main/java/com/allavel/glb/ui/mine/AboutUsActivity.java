/*
 * Fills the About screen: the title, a version label from AppUtil.getVersionCode, a description
 * from the Dynamic object cached in CreditApplication under "dynamic", and an app name chosen by
 * FakeConstant.serviceConfig.isFake(). onCreate sets the layout first and then runs the three
 * setup steps, because the lookups need the layout.
 */
package com.allavel.glb.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.utils.AppUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseTitleActivity {

    private TextView update;
    private TextView tvDescription;
    private TextView tvAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        // Base class setup runs first, and then this screen's own text views are looked up.
        super.setUpViews();
        update = (TextView) findViewById(R.id.publish_metting_show);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvAppName = (TextView) findViewById(R.id.tvAPPName);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("关于我们");
        // The version code gets a "v" prefix, so code 12 shows as "v12".
        update.setText("v" + AppUtil.getVersionCode(context));
        Dynamic dynamic = (Dynamic) CreditApplication.getInstance()
                .getValue("dynamic");
        // When no Dynamic object is cached, the description is set to empty text instead of being
        // left at its layout default.
        if (dynamic != null) {
            tvDescription.setText(dynamic.getDescription());
        } else {
            tvDescription.setText("");
        }

        if (FakeConstant.serviceConfig.isFake()){
            tvAppName.setText(R.string.app_name_fake);
        }else{
            tvAppName.setText(R.string.app_name);
        }
    }

    @Override
    protected void setListenner() {

    }

}
