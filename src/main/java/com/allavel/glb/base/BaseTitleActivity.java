/*
 * Title-bar activity: setUpViews finds the shared title bar views and makes the back button finish
 * the activity. The layout must contain all seven checked ids, or the first one missing is named
 * in an IllegalArgumentException. It also offers helpers that switch a loading footer's tip text
 * and inflate that footer lazily.
 */
package com.allavel.glb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavel.glb.R;

public abstract class BaseTitleActivity extends BaseStaticActivity {

    protected RelativeLayout title, rlRight;
    protected ImageView back, rightButton, rightRedButton;
    protected TextView mTitle, rightText, leftText;

    protected View footerView;

    @Override
    protected void setUpViews() {
        title = findViewById(R.id.base_titleBar);
        back = findViewById(R.id.back_button);
        mTitle = findViewById(R.id.title_text);
        rightText = findViewById(R.id.right_text);
        leftText = findViewById(R.id.left_text);
        rightButton = findViewById(R.id.right_button);
        rightRedButton = findViewById(R.id.right_red_button);
        // rlRight is looked up but not checked, so it may be null.
        rlRight = findViewById(R.id.rl_right);

        if (title == null) {
            throw new IllegalArgumentException("can not find R.id.base_titleBar.");
        }
        if (back == null) {
            throw new IllegalArgumentException("can not find R.id.back_button.");
        }
        if (mTitle == null) {
            throw new IllegalArgumentException("can not find R.id.title_text.");
        }
        if (rightText == null) {
            throw new IllegalArgumentException("can not find R.id.right_text.");
        }
        if (leftText == null) {
            throw new IllegalArgumentException("can not find R.id.left_text.");
        }
        if (rightButton == null) {
            throw new IllegalArgumentException("can not find R.id.right_button.");
        }
        if (rightRedButton == null) {
            throw new IllegalArgumentException("can not find R.id.right_red_button.");
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity held in context.
                context.finish();
            }
        });
    }

    protected void showLoadingProgressBar(View footerView) {
        // A null footer is ignored here and in the method below.
        if (footerView != null) {
            TextView text = footerView.findViewById(R.id.loading_tips);
            text.setText(this.getResources().getString(R.string.load));
        }
    }

    protected void showLoadingMoreProgressBar(View footerView) {
        if (footerView != null) {
            TextView text = footerView.findViewById(R.id.loading_tips);
            text.setText(this.getResources().getString(R.string.load_more));
        }
    }

    /**
     * Requires a non-null footerView; empty text lets a list's scroll handler request more data
     * again.
     */
    protected void showLoadingErrorProgressBar(View footerView) {
        TextView text = footerView.findViewById(R.id.loading_tips);
        text.setText("");
    }

    /**
     * Inflated once and cached. BaseListActivity overrides this with its own footerView field.
     */
    protected View getFooterView() {
        if (footerView != null) {
            return footerView;
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView text = footerView.findViewById(R.id.loading_tips);
            return footerView;
        }
    }


}
