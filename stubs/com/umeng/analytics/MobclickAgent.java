// Stand-in for Umeng analytics (not available here): the calls only log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String id) {
        Log.i(TAG, "signIn " + id);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "signOff");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.i(TAG, event + " " + label);
    }
}
