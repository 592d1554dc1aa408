package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allavel.glb.R;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮选择日期（每月几号）对话框，确定或取消后关闭并回调
 */
public class ChooseDayWheelDialog extends Dialog implements View.OnClickListener {

    private AbstractWheel wheel;
    private ConfirmClickListener listener;

    public ChooseDayWheelDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_choose_day_wheel);
        wheel = (AbstractWheel) findViewById(R.id.day_wheel);
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
    }

    public void setWheelYearAdapter(AbstractWheelTextAdapter adapter) {
        wheel.setViewAdapter(adapter);
    }

    public int getCurrentYearItem() {
        return wheel.getCurrentItem();
    }

    public void setOnConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.dialog_confirm_btn) {
            listener.onConfirmClick(wheel);
        } else {
            listener.onCancleClick();
        }
    }

    public interface ConfirmClickListener {
        void onConfirmClick(AbstractWheel wheel);

        void onCancleClick();
    }
}
