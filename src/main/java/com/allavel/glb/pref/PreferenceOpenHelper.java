package com.allavel.glb.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceOpenHelper {

	private SharedPreferences preferences;

	public PreferenceOpenHelper(Context context, String prefname) {
		preferences = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}
}
