package com.allavel.glb.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavel.glb.R;

/**
 * 带标题栏的页面：子类先填充view，再调用super.setUpView绑定标题栏
 */
public abstract class BaseTitleFragment extends BasePostDelayFragment {

    protected RelativeLayout title, rlRight;
    protected ImageView back, rightButton, rightRedButton;
    protected TextView mTitle, rightText, leftText;

    @Override
    protected View setUpView(LayoutInflater inflater) {
        title = view.findViewById(R.id.base_titleBar);
        back = view.findViewById(R.id.back_button);
        mTitle = view.findViewById(R.id.title_text);
        rightText = view.findViewById(R.id.right_text);
        leftText = view.findViewById(R.id.left_text);
        rightButton = view.findViewById(R.id.right_button);
        rightRedButton = view.findViewById(R.id.right_red_button);
        rlRight = view.findViewById(R.id.rl_right);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        return view;
    }
}
