// Stand-in for the SmartCross SDK's Tracker: each call writes one line to the log (tag "Tracker");
// an event's line is the record the project's own EventCreator makes of it.
package com.smartcross.app;

import android.content.Context;
import android.util.Log;

import com.bralerix.datacollect.sdk.object.EventCreator;
import com.bralerix.datacollect.sdk.object.JSONConstants;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void errorInit(Context context) {
        Log.i(TAG, "errorInit " + context.getPackageName());
    }

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void onUse(Context context) {
        Log.i(TAG, "onUse " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String layout, String item) {
        onEvent(context, layout, item, null);
    }

    public static void onEvent(Context context, String layout, String item, Map<String, String> extra) {
        String record = EventCreator.create(context, context.getPackageName(), layout, item,
                JSONConstants.OPER_TYPE_ITEM, null, null, null, null, extra, null);
        Log.i(TAG, String.valueOf(record));
    }
}
