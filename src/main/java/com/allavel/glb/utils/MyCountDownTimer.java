package com.allavel.glb.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 催审按钮倒计时：计时中按钮不可点并显示剩余时间，结束后恢复"加急催审"
 */
public class MyCountDownTimer extends CountDownTimer {

    private final TextView view;
    private final String tag;
    /** 结束后按钮的选中状态（各详情页按钮样式不同） */
    private final boolean selectedWhenDone;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView view, String tag,
                            boolean selectedWhenDone) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.tag = tag;
        this.selectedWhenDone = selectedWhenDone;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long s = millisUntilFinished / 1000;
        view.setEnabled(false);
        view.setText(String.format(Locale.CHINA, "%02d:%02d:%02d后可催审", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    public void onFinish() {
        LogUtil.Log.i(tag, "催审倒计时结束");
        view.setText("加急催审");
        view.setSelected(selectedWhenDone);
        view.setEnabled(true);
    }
}
