// Stand-in for the bigkoo pickerview TimePickerView: a dialog with year/month(/day) pickers whose
// confirm hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Calendar c = Calendar.getInstance();
        LinearLayout row = new LinearLayout(context);
        final NumberPicker year = picker(row, 1950, 2100, c.get(Calendar.YEAR));
        final NumberPicker month = picker(row, 1, 12, c.get(Calendar.MONTH) + 1);
        final NumberPicker day = type == Type.YEAR_MONTH_DAY
                ? picker(row, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH)) : null;
        if (day != null) {
            NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    Calendar m = Calendar.getInstance();
                    m.set(year.getValue(), month.getValue() - 1, 1);
                    day.setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            year.setOnValueChangedListener(days);
            month.setOnValueChangedListener(days);
        }
        new AlertDialog.Builder(context).setView(row).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c.clear();
                        c.set(year.getValue(), month.getValue() - 1, day == null ? 1 : day.getValue());
                        if (listener != null) {
                            listener.onTimeSelect(c.getTime());
                        }
                    }
                }).show();
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }
}
