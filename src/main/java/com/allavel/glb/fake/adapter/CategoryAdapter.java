/*
 * Shows each Category in a grid or list cell built from the category layout, with its product name
 * as text and its product icon loaded from a URL into a circular image.
 */
package com.allavel.glb.fake.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.CommonBaseAdapter;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

public class CategoryAdapter extends CommonBaseAdapter<Category> {

    public CategoryAdapter(List<Category> list, Context context) {
        super(list, context, R.layout.adapter_category);
    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {

        // The position indexes the adapter's own data list, which the owning screen fills through
        // the base adapter.
        Category category = data.get(position);
        TextView tvName = ViewHolder.get(convertView, R.id.tvName);
        ImageView imageView = ViewHolder.get(convertView, R.id.imageView);

        tvName.setText(category.getProductName());
        GlideImageUtil.loadImageFromIntenetCircle(CreditApplication.getInstance(), category.getProductIcon(), imageView);

    }
}
