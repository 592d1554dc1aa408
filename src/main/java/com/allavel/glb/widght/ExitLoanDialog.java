package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allavel.glb.R;

/**
 * 离开机构页时的反馈对话框：五个选项（最后一项"我要倾诉"可输入文字），"继续申请"和"确定"两个按钮的
 * 点击由宿主页面处理
 */
public class ExitLoanDialog extends Dialog {

    private TextView notice;
    private RadioGroup options;
    private EditText suggest;

    public ExitLoanDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_exit_loan);
        notice = (TextView) findViewById(R.id.exit_notice);
        options = (RadioGroup) findViewById(R.id.exit_options);
        suggest = (EditText) findViewById(R.id.exit_suggest);
        options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                suggest.setVisibility(getSelectedPosition() == 4 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** 选中的选项位置，未选为 -1 */
    public int getSelectedPosition() {
        return options.indexOfChild(options.findViewById(options.getCheckedRadioButtonId()));
    }

    public String getSuggestText() {
        return suggest.getText().toString().trim();
    }

    public void setSuggestTextEmpty() {
        suggest.setText("");
    }

    /** 信用卡申请页的提示语 */
    public void setNoticeText() {
        notice.setText("您的信用卡申请进行得怎么样了？");
    }

    /** 信用卡申请页的第二个选项 */
    public void setTwoNoticeText() {
        ((RadioButton) options.getChildAt(1)).setText("以后再申请");
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        findViewById(R.id.dialog_loan_confirm_btn).setOnClickListener(listener);
    }

    public void setOnContinueClick(View.OnClickListener listener) {
        findViewById(R.id.dialog_continue_btn).setOnClickListener(listener);
    }
}
