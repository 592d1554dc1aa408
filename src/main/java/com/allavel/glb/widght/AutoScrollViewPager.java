package com.allavel.glb.widght;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allavel.glb.bean.HomeImage;
import com.allavel.glb.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * 首页轮播图：每页一张图片，定时翻到下一页，点击回调ImageOnCllick
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int INTERVAL = 3000;

    private ArrayList<HomeImage> images = new ArrayList<HomeImage>();
    private int type;
    private ImageOnCllick onClick;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public interface ImageOnCllick {
        void imageClick(ImageView v, HomeImage bean, int position);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClick(ImageOnCllick onClick) {
        this.onClick = onClick;
    }

    /**
     * @param type 1 加载时显示轮播图默认图，其它显示纯色
     */
    public void setImageUrl(ArrayList<HomeImage> images, int type) {
        this.images = new ArrayList<HomeImage>(images);
        this.type = type;
        setAdapter(new ImageAdapter());
        startTimer();
    }

    public void startTimer() {
        stopTimer();
        postDelayed(next, INTERVAL);
    }

    public void stopTimer() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            final HomeImage bean = images.get(position);
            if (type == 1) {
                GlideImageUtil.loadImageFromIntenetBig(getContext(), bean.getImagepath(), image);
            } else {
                GlideImageUtil.loadImageFromIntenet(getContext(), bean.getImagepath(), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.imageClick(image, bean, position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
