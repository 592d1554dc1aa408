package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allavel.glb.R;

/**
 * 定位失败提示，确定按钮（去设置）的点击由宿主处理
 */
public class LocationfailDialog extends Dialog {

    public LocationfailDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_location_fail);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClick(View.OnClickListener listener) {
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(listener);
    }
}
