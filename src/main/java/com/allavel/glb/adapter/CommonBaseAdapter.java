package com.allavel.glb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：通用Adapter的基类
 */

public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    /**
     * setData turns a null list into an empty one. The no-arg constructor leaves this null until
     * getCount or add creates a list.
     */
    protected List<T> data;
    protected Context context;
    protected int layoutResourse;
    protected LayoutInflater inflater;
    protected View.OnClickListener onClick;

    /**
     * Sets nothing, so inflater and layoutResourse must be assigned before getView runs.
     */
    public CommonBaseAdapter() {
    }

    /**
     * 通用Adapter的基类,不带数据的方法
     *
     */
    public CommonBaseAdapter(Context context, int layoutResourse) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResourse = layoutResourse;
    }
    /**
     * 通用Adapter的基类，子类可以选择重写其他想用的方法
     *
     * @param datas
     *            传入的数据向量
     * @param _context
     *            上下文
     */
    public CommonBaseAdapter(List<T> datas, Context _context) {
        this.context = _context;
        setData(datas);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 通用Adapter的基类，子类可以选择重写其他想用的方法
     *
     * @param data
     *            传入的数据向量
     * @param context
     *            上下文
     * @param layout
     *            传入的子类需要填充的layoutResource
     */
    public CommonBaseAdapter(List<T> data, Context context, int layout) {
        setData(data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResourse = layout;
    }
    /**
     * 通用Adapter的基类，子类可以选择重写其他想用的方法
     *
     * @param data
     *            传入的数据向量
     * @param context
     *            上下文
     * @param layout
     *            传入的子类需要填充的layoutResource
     */
    public CommonBaseAdapter(List<T> data, Context context, int layout,View.OnClickListener onClick) {
        setData(data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResourse = layout;
        this.onClick = onClick;
    }

    public CommonBaseAdapter(T[] objects, Context context, int layout) {
        setData(objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResourse = layout;
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setData(List<T> datas) {
        // The caller's list is kept, not copied, so changes made to it show after
        // notifyDataSetChanged.
        this.data = datas == null ? new ArrayList<T>() : datas;

    }

    public void setData(T[] objects) {
        if (objects == null) {
            data = new ArrayList<T>();
        } else {
            // Arrays.asList wraps the array at a fixed size, so this list does not support add,
            // remove or clear.
            data = Arrays.asList(objects);
        }
    }

    /**
     * 修改某position的数据
     *
     * @param bean
     * @param position
     */
    public void replaceData(T bean, int position) {
        // Only positions below size are replaced; other positions change nothing and trigger no
        // refresh.
        if (data != null && data.size() > position) {
            data.set(position, bean);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新数据适配并自动刷新界面
     *
     * @param datas
     */
    public void notifyDataSetChanged(List<T> datas) {
        // A null list leaves both the current data and the screen unchanged.
        if (datas != null) {
            this.data = datas;
            this.notifyDataSetChanged();
        }
    }

    /**
     * 更新数据适配并自动刷新界面
     *
     * @param objects
     */
    public void notifyDataSetChanged(T[] objects) {
        if (objects != null) {
            this.data = Arrays.asList(objects);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 更新上下文
     *
     * @param context
     */
    public void setContext(Context context) {

        if (context != null) {
            this.context = context;
        }
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Does not refresh the view; the caller must call notifyDataSetChanged.
        if (data != null) {
            data.clear();
        }
    }

    /**
     * 添加一项数据
     *
     * @param bean
     */
    public void add(T bean) {
        // Null items are skipped. Like clear, this does not refresh the view.
        if (bean != null) {
            if (data == null) {
                data = new ArrayList<T>();
            }
            data.add(bean);
        }
    }

    /**
     * 添加整个数组数据
     *
     * @param bean
     */
    public void add(List<T> bean) {
        if (bean != null && !bean.isEmpty()) {
            if (data == null) {
                data = new ArrayList<T>();
            }
            data.addAll(bean);
        }
    }

    /***
     * 覆写adapter的getCount方法
     */
    @Override
    public int getCount() {
        // Creates the list on demand so that size() is never called on null.
        if (data == null) {
            data = new ArrayList<T>();
        }
        return data.size();
    }

    /**
     * 覆写adapter的getItem方法
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * 覆写adapter的getItemId方法
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay stable when items are added or removed.
        return position;
    }

    /**
     * 覆写adapter的getView方法
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. Passing false for attachToRoot leaves
        // attaching to the list.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourse, parent, false);
        }
        convert(position, convertView, parent);
        return convertView;
    }

    /**
     * Must set every view for the position, since convertView may still hold an earlier row's
     * content.
     */
    protected abstract void convert(int position, View convertView, ViewGroup parent);
}
