/*
 * Shows bill products in a RecyclerView, each with a rounded remote icon and the organisation
 * name, and forwards taps to an AdapterView-style item listener. The adapter holds the caller's
 * list directly and reads its size and items at every bind, so the adapter must be notified
 * whenever that list changes. The listener can be set or replaced at any time, and taps made while
 * it is null are ignored.
 */
package com.allavel.glb.ui.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.utils.GlideImageUtil;

import java.util.List;

public class ProductHeadAdapter extends RecyclerView.Adapter<ProductHeadAdapter.HeadViewHolder> {

    private Context context;
    private List<BillProduct> datas;
    /**
     * Reuses the AdapterView listener type, but only the position argument carries data.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ProductHeadAdapter(Context context, List<BillProduct> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_list_head, parent, false);
        HeadViewHolder headViewHolder = new HeadViewHolder(view);
        return headViewHolder;
    }

    @Override
    public void onBindViewHolder(HeadViewHolder holder, final int position) {
        BillProduct product = datas.get(position);
        GlideImageUtil.loadRoundImageFromIntenet(context, product.getImagepath(), holder.ivIcon);
        holder.tvName.setText(product.getOrgname());
        // A new click listener is attached on every bind and replaces the one from the view's
        // previous item. The position is captured as bound, so a tap reports the index the row had
        // at bind time.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The parent and view are passed as null and the id as 0, so a listener must
                    // use only the position to find the product in the list.
                    onItemClickListener.onItemClick(null,null,position,0L);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the icon, name and clickable container once, when the holder is created, so binds
     * do not search the view tree again.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName;
        LinearLayout llParent;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            llParent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
