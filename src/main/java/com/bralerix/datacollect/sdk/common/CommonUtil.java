package com.bralerix.datacollect.sdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

// Device, app and network info for the SDK's records
public class CommonUtil {

    private static final String AGENT_SDK_VERSION = "1.0.0";

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getNation(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    // this app's versionName, "" when unknown
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // Any failure, including a package that can't be found, gives "" instead of an
            // exception.
            return "";
        }
    }

    // the connected network's type ("wifi", "mobile"...), "none" when not connected
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of failing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Other network types use the platform's type name, lower-cased with Locale.US so
                // the result does not change with the device language; it is "other" when there is
                // no name.
                return info.getTypeName() == null ? "other" : info.getTypeName().toLowerCase(Locale.US);
        }
    }

    public static String getAgentSDKVersion() {
        return AGENT_SDK_VERSION;
    }

    /**
     * The context isn't used; the OS version comes from Build alone.
     */
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static void printErrorLog(String tag, String message) {
        // A null message is logged as the text "null".
        Log.e(tag, String.valueOf(message));
    }
}
