package com.allavel.glb.ui.creditcard;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.webkit.JavascriptInterface;

import com.allavel.glb.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面读取通讯录：联系人以JSON数组 [{"name","phone"}] 回调给OnContactCallBack
 */
public class JSGoContact {

	private Activity c;
	private Handler handler;
	private OnContactCallBack callBack;

	public JSGoContact(Activity c, OnContactCallBack callBack) {
		this.c = c;
		this.callBack = callBack;
		handler = new Handler();
	}

	@JavascriptInterface
	public void getContactOnAndroid() {
		final List<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();
		Cursor cursor = null;
		try {
			cursor = c.getContentResolver().query(Phone.CONTENT_URI,
					new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				HashMap<String, String> contact = new HashMap<String, String>();
				contact.put("name", cursor.getString(0));
				contact.put("phone", cursor.getString(1));
				contacts.add(contact);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.contactCallBack(GsonUtils.getInstance().getGson().toJson(contacts));
			}
		});
	}

	public interface OnContactCallBack {
		void contactCallBack(String contactString);
	}
}
