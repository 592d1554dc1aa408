/*
 * Fills each row of a bill product list with the organisation name, a remote image and a label
 * above the row that reflects the product's authorisation state. A row's label is decided by
 * comparing its state with the row before it, so the order of the list decides where labels
 * appear.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class MineBillListAdapter extends CommonBaseAdapter<BillProduct>{

    public MineBillListAdapter(List<BillProduct> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        TextView alpha = ViewHolder.get(convertView, R.id.alpha);
        TextView name = ViewHolder.get(convertView, R.id.name);
        ImageView image = ViewHolder.get(convertView, R.id.image_code);
        TextView view = ViewHolder.get(convertView, R.id.status);
        BillProduct billProduct = data.get(position);
        name.setText(billProduct.getOrgname());
        GlideImageUtil.loadImageFromIntenet(context, billProduct.getImagepath(), image);
        if (position > 0){
            BillProduct pre = data.get(position - 1);
            // Example: states "0", "0", "1" put 已授权 on row 0, no label on row 1 and 未授权 on row 2.
            if (!billProduct.getAuthstate().equals(pre.getAuthstate())){
                alpha.setVisibility(View.VISIBLE);
                alpha.setText("未授权");
            }else {
                alpha.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a reused row view keeps no old label.
                alpha.setText("");
            }
        }else {
            // First row: an empty or null state, or any value other than "0", gets 未授权. Only "0"
            // gets 已授权.
            if (TextUtils.isEmpty(billProduct.getAuthstate())){
                alpha.setVisibility(View.VISIBLE);
                alpha.setText("未授权");
            }else {
                if ("0".equals(billProduct.getAuthstate())){
                    alpha.setVisibility(View.VISIBLE);
                    alpha.setText("已授权");
                }else {
                    alpha.setVisibility(View.VISIBLE);
                    alpha.setText("未授权");
                }
            }
        }
    }
}
