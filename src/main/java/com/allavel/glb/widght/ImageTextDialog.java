package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allavel.glb.R;
import com.bumptech.glide.Glide;

/**
 * 图片（公众号二维码）加文字的对话框，右侧按钮的点击由宿主处理
 */
public class ImageTextDialog extends Dialog {

    private ImageView image;

    public ImageTextDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_image_text);
        image = (ImageView) findViewById(R.id.dialog_image);
    }

    public void loadUrl(String url) {
        Glide.with(getContext()).load(url).into(image);
    }

    public void setRightBtnClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_right).setOnClickListener(listener);
    }
}
