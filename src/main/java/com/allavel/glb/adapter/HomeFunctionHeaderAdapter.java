package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Menu;
import com.allavel.glb.utils.ViewHolder;

import java.util.List;

/**
 * 首页功能栏
 *
 */

public class HomeFunctionHeaderAdapter extends CommonBaseAdapter<Menu> {

    private final int count=2;

    public HomeFunctionHeaderAdapter(List<Menu> data, Context context, int layoutResourse) {
        super(data, context, layoutResourse);


    }

    @Override
    protected void convert(int position, View convertView, ViewGroup parent) {
        ImageView img=  ViewHolder.get(convertView,R.id.image);
        LinearLayout layout= ViewHolder.get(convertView,R.id.image_linear);
        TextView name=  ViewHolder.get(convertView,R.id.title);
        TextView Imageless =  ViewHolder.get(convertView,R.id.detail);

        // Backgrounds cycle through four drawables by position. For example, 0 and 4 use bg1, 5
        // uses bg2 and 7 uses bg4.
        if (position % 4 == 0) {
            layout.setBackgroundResource(R.drawable.home_icon_class_bg1);
        }else if(position % 4 == 1){
            layout.setBackgroundResource(R.drawable.home_icon_class_bg2);
        }else if (position % 4 ==2){
            layout.setBackgroundResource(R.drawable.home_icon_class_bg3);
        }else {
            layout.setBackgroundResource(R.drawable.home_icon_class_bg4);
        }

        Menu menu = data.get(position);
        name.setText(menu.getName());
        Imageless.setText(menu.getSubname());


        //设置图片背景
        String imgStr=menu.getTag();
        // The menu tag must not be null, since a switch on a null String throws
        // NullPointerException. Each tag maps to the drawable named home_icon_class_ followed by
        // the tag, so a new tag needs both a case here and that drawable.
        switch (imgStr){
            case "jsdk":
                img.setImageResource(R.drawable.home_icon_class_jsdk);
                break;

            case "dktj":
                img.setImageResource(R.drawable.home_icon_class_dktj);
                break;

            case "dkss":
                img.setImageResource(R.drawable.home_icon_class_dkss);
                break;

            case "zxbg":
                img.setImageResource(R.drawable.home_icon_class_zxbg);
                break;

            case "xpzq":
                img.setImageResource(R.drawable.home_icon_class_xpzq);
                break;

            case "xejsd":
                img.setImageResource(R.drawable.home_icon_class_xejsd);
                break;

            case "xykdk":
                img.setImageResource(R.drawable.home_icon_class_xykdk);
                break;

            case "xyksq":
                img.setImageResource(R.drawable.home_icon_class_xyksq);
                break;

            case "wndds":
                img.setImageResource(R.drawable.home_icon_class_wndds);
                break;

            case "fdjsq":
                img.setImageResource(R.drawable.home_icon_class_fdjsq);
                break;

            case "gzjsq":
                img.setImageResource(R.drawable.home_icon_class_gzjsq);
                break;

            case "dkgl":
                img.setImageResource(R.drawable.home_icon_class_dkgl);
                break;

            case "cpzs":
                img.setImageResource(R.drawable.home_icon_class_cpzs);
                break;
        }

    }
}
