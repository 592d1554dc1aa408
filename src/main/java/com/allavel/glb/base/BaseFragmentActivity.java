/*
 * Base FragmentActivity that keeps itself as context and its simple class name as tag, and
 * declares three setup hooks that this class never calls itself. Its launch and toast helpers
 * match BaseFragment's, except that no referrer is recorded.
 */
package com.allavel.glb.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Activity context;
    protected String tag = getClass().getSimpleName();
    protected Toast toast;

    /**
     * 设置界面
     */
    protected abstract void setUpViews();

    /**
     * 设置数据
     */
    protected abstract void setUpDatas();

    /**
     * 设置监听
     */
    protected abstract void setListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * 启动 Activity
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        // A null cls does nothing, and the bundle is optional.
        if (context != null && cls != null) {
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }


    protected void startActivitywithnoBundle(Class<? extends Activity> cls) {
        // Neither context nor cls is null-checked here.
        startActivity(new Intent(context, cls));
    }


    protected void showToastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    protected void showToastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
