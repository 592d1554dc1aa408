package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.utils.GlideImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * 首页礼包弹框：中间大图、领取按钮图和关闭按钮图均由服务器给出；两个按钮图到达前显示带文字的占位
 */
public class GiftBagDialog extends Dialog {

	private ImageView image1;
	private ImageView image2;
	private ImageView close;

	public GiftBagDialog(Context context) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.dialog_gift_bag);
		image1 = (ImageView) findViewById(R.id.gift_image1);
		image2 = (ImageView) findViewById(R.id.gift_image2);
		close = (ImageView) findViewById(R.id.gift_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void loadImage1(String url) {
		GlideImageUtil.loadImageFromIntenet(getContext(), url, image1);
	}

	public void loadImage2(String url) {
		loadButton(url, image2, findViewById(R.id.gift_image2_word));
	}

	public void loadClose(String url) {
		loadButton(url, close, findViewById(R.id.gift_close_word));
	}

	/** 按钮图不用占位色（会盖住文字），图片到达后才隐藏文字占位 */
	private void loadButton(String url, ImageView image, final View word) {
		Glide.with(CreditApplication.getInstance().getApplicationContext()).load(url).dontAnimate()
				.into(new GlideDrawableImageViewTarget(image) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
						super.onResourceReady(resource, animation);
						word.setVisibility(View.GONE);
					}
				});
	}

	public void image2OnClick(View.OnClickListener listener) {
		image2.setOnClickListener(listener);
	}
}
