package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allavel.glb.R;

/**
 * 设置页客服热线对话框，拨打按钮的点击由宿主处理
 */
public class HotPhoneDialogSetting extends Dialog {

    public HotPhoneDialogSetting(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_hot_phone_setting);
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
