package com.allavel.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Option;
import com.allavel.glb.utils.DpPxConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择对话框。选项和点击监听由调用方设置，点击后由调用方关闭。
 */
public class ChooseDialog extends Dialog {

    private ListView listView;

    public ChooseDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_choose);
        listView = (ListView) findViewById(R.id.choose_list);
    }

    public void setChooseAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** 选项较多时限制列表高度，在框内滚动 */
    public void setMaxHeight() {
        setListHeight(DpPxConvertUtil.dip2px(getContext(), 250));
    }

    public void setWrapHeight() {
        setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setListHeight(int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    /** 显示选项名称列表，点击后关闭对话框再回调 */
    public static void showOptionDialog(Context context, List<Option> options,
                                        final AdapterView.OnItemClickListener listener) {
        final ChooseDialog dialog = new ChooseDialog(context);
        List<String> names = new ArrayList<String>();
        for (Option option : options) {
            names.add(option.getName());
        }
        dialog.setChooseAdapter(new ArrayAdapter<String>(context, R.layout.simple_spinner_item, names));
        dialog.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        dialog.show();
    }
}
