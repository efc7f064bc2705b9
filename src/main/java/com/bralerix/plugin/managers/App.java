/*
 * Application subclass that starts the Tracker library's event and error reporting when the
 * process starts, with its debug output turned off.
 */
package com.bralerix.plugin.managers;

import android.app.Application;

import com.smartcross.app.Tracker;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Tracker.init(this);
        Tracker.errorInit(this);
        Tracker.setDebug(false);
    }
}
