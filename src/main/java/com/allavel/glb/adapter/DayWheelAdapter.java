package com.allavel.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.allavel.glb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日期Adapter
 *
 */
public class DayWheelAdapter extends AbstractWheelTextAdapter {

    private List<String> fares = new ArrayList<String>();
    private int resPayValueId;// 文字消息


	/**
	 * Constructor
	 */
	public DayWheelAdapter(Context context) {
		// This constructor leaves fares empty, so the wheel reports zero items.
		super(context);
	}

    /**
     * Constructor
     *
     * @param context
     */
    public DayWheelAdapter(Context context, int itemResource) {
        super(context, itemResource, 0);
        // Items come from the days string array. The list from Arrays.asList has a fixed size.
        fares = Arrays.asList(context.getResources().getStringArray(R.array.days));
        setItemTextResource(R.id.country_name);
    }

    /**
     * Constructor
     */
    protected DayWheelAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        // Sets the text view to R.id.country_name in place of the itemTextResource argument. fares
        // stays empty here.
        setItemTextResource(R.id.country_name);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    public int getItemsCount() {
        return fares.size();
    }

    @Override
    protected CharSequence getItemText(int index) {

        return fares.get(index);
    }
}
