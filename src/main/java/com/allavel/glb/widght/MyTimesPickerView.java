/*
 * Time picker that carries one View reference, stored and returned unchanged by setTag and getTag.
 */
package com.allavel.glb.widght;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

public class MyTimesPickerView extends TimePickerView {
	private View tag;

	public MyTimesPickerView(Context context, Type type) {
		super(context, type);

	}

	public View getTag() {
		return tag;
	}

	public void setTag(View tag) {
		this.tag = tag;
	}

}
