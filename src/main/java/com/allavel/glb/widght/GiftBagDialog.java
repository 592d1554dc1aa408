package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allavel.glb.R;
import com.allavel.glb.utils.GlideImageUtil;

/**
 * 首页礼包弹框：中间大图、领取按钮图和关闭按钮图均由服务器给出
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
		GlideImageUtil.loadImageFromIntenet(getContext(), url, image2);
	}

	public void loadClose(String url) {
		GlideImageUtil.loadImageFromIntenet(getContext(), url, close);
	}

	public void image2OnClick(View.OnClickListener listener) {
		image2.setOnClickListener(listener);
	}
}
