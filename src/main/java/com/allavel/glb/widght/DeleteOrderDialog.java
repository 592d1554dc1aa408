package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allavel.glb.R;

/**
 * 删除申请记录确认，确定按钮带上要删除的记录（tag）由宿主处理
 */
public class DeleteOrderDialog extends Dialog {

    private View confirm;

    public DeleteOrderDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_delete_order);
        confirm = findViewById(R.id.order_confrim_delete);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClick(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setConfirmTag(Object tag) {
        confirm.setTag(tag);
    }
}
