/*
 * Binds one ProductDialogBean into a row with an image and a caption. The name goes to the text
 * view, and the image path is handed to GlideImageUtil, which loads it into the image view.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class ProductDialogAdapter extends CommonBaseAdapter<ProductDialogBean> {
    public ProductDialogAdapter(List<ProductDialogBean> mData, Context mContext, int mItemLayoutId) {
        super(mData, mContext, mItemLayoutId);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView item_dialog_image = ViewHolder.get(convertView, R.id.item_dialog_image);
        TextView item_dialog_text = ViewHolder.get(convertView, R.id.item_dialog_text);

        // The item is read by position from the inherited data list and needs no further checks
        // before binding.
        ProductDialogBean productDialogBean = data.get(position);
        item_dialog_text.setText(productDialogBean.getName());
        GlideImageUtil.loadImageFromIntenet(context, productDialogBean.getImagepath(), item_dialog_image);
    }
}
