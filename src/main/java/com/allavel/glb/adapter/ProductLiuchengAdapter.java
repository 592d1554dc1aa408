/*
 * Binds one ProductLiucheng step into a row with a name and a picture. The Product kept from
 * construction supplies the base path that each step's image name is appended to. The click
 * listener is only passed on to the superclass.
 */
package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductLiucheng;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class ProductLiuchengAdapter extends CommonBaseAdapter<ProductLiucheng> {
    /**
     * Must be non-null when rows are bound, since convert reads its applyimagepath for every row.
     */
    private Product product;

    public ProductLiuchengAdapter(List<ProductLiucheng> mData, Context mContext, int mItemLayoutId, View.OnClickListener listener, Product product) {
        super(mData, mContext, mItemLayoutId, listener);
        this.product = product;
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView picture_product_detail = ViewHolder.get(convertView, R.id.detail_image);
        ImageView picture_product_detail2 = ViewHolder.get(convertView, R.id.detail_image2);
        TextView detail_name = ViewHolder.get(convertView, R.id.detail_name);
        LinearLayout detail_linear = ViewHolder.get(convertView, R.id.detail_linear);


        // Only the last position hides detail_image2. With three steps, positions 0 and 1 show it
        // and position 2 does not.
        if (position == data.size() - 1) {
            picture_product_detail2.setVisibility(View.GONE);
        } else {
            picture_product_detail2.setVisibility(View.VISIBLE);
        }
        // The image address is plain concatenation with no separator added, so a base of "img/"
        // and an image of "a.png" give "img/a.png".
        ProductLiucheng productLiucheng = data.get(position);
        detail_name.setText(productLiucheng.getName());
        //图片
        GlideImageUtil.loadImageFromIntenet(context, product.getApplyimagepath() + productLiucheng.getImage(), picture_product_detail);
    }
}
