package com.allavel.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allavel.glb.R;

/**
 * 星级：一排星星，前 choose 颗为选中；可点击时点第 pos 颗（从0起）选中 pos+1 颗并回调
 */
public class StarView extends LinearLayout {
    private int starNum = 5;
    private int choose = 5;
    private OnStarItemClickListener mStarItemClickListener;

    public interface OnStarItemClickListener {
        void onItemClick(View v, int pos);
    }

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setStarNum(starNum);
    }

    public void setmStarItemClickListener(OnStarItemClickListener listener) {
        this.mStarItemClickListener = listener;
    }

    /**
     * 星星总数
     */
    public void setStarNum(int num) {
        starNum = num;
        removeAllViews();
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            final int pos = i;
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.star_selector);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            addView(star, params);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    setChoose(pos + 1);
                    if (mStarItemClickListener != null) {
                        mStarItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
        setChoose(choose);
    }

    /**
     * 选中的星星数
     */
    public void setChoose(int num) {
        choose = num;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < num);
        }
    }

    /**
     * 列表中显示评分
     */
    public void setCurrentChoose(int num) {
        setChoose(num);
    }
}
