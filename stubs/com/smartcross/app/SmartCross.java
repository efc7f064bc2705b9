// Stand-in for the SmartCross SDK's cross-promotion: it only writes what it is asked to the log.
package com.smartcross.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

public class SmartCross {
    private static final String TAG = "SmartCross";
    private final Application application;

    public SmartCross(Application application) {
        this.application = application;
    }

    public void start() {
        Log.i(TAG, "start " + application.getPackageName());
    }

    public static void show(Activity activity, Ad ad, View view) {
        Log.i(TAG, "show " + ad + " in " + activity.getClass().getSimpleName());
    }
}
