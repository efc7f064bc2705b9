/*
 * Helpers that query the package manager and input method settings about other apps, and open
 * store or browser pages. The launch methods catch their own failures and fall back step by step:
 * the store app, then any handler for the URL, then a toast or nothing. isForIkey is a constant
 * test whose result picks the branding used by PromotionUtils.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    /**
     * The test runs on a fixed literal, so its result never changes at run time; with this literal
     * it is false.
     */
    public static boolean isForIkey() {
        if("themeTheme_macarons_sample".endsWith("ikey")) {
            return true;
        }
        return false;
    }

    /**
     * Check if Package Installed
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String source_package) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that is the only signal used; the returned info is discarded.
        try {
            context.getPackageManager().getPackageInfo(source_package, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * get package version number
     *
     * @param context     context object
     * @param packagename package name
     * @return version code
     * return 0 when package not installed
     * other return the real version code
     */
    public static int getPackageVersion(Context context, String packagename) {
        // Stays 0 when the package is missing, so 0 means not installed.
        int versionCode = 0;
        try {
            // Only NameNotFoundException is caught; any other exception from these calls reaches
            // the caller.
            Context remote = context.createPackageContext(packagename,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            PackageManager pm = remote.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packagename, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    /**
     * Get application name from package
     */
    public static String getApplicationName(@NonNull Context context, @NonNull String source_package) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            PackageInfo pi = pm.getPackageInfo(source_package, PackageManager.GET_UNINSTALLED_PACKAGES);
            ai = pi.applicationInfo;
            return pm.getApplicationLabel(ai).toString();
        } catch (final Exception e) {
            return null;
        }
    }

    public static boolean isImeActivated(@NonNull Context context, @NonNull String source_package) {
        List<InputMethodInfo> imiList = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getInputMethodList();
        String curIMEID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // True only when the package owns an IME whose id equals the current default input method;
        // an installed but unselected IME gives false, and a null setting never matches.
        for (InputMethodInfo each : imiList) {
            if (each.getPackageName().equals(source_package)) {
                if (each.getId().equals(curIMEID)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void gotoGooglePlay(Context context, String pkgname) {
        if (TextUtils.isEmpty(pkgname))
            return;
        if (context == null)
            return;

        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            String app_id = context.getPackageName();
            // Example: pkgname a.b called from app c.d gives details?id=a.b with referrer
            // utm_source=theme&utm_medium=c.d&utm_term=a.b, URL-encoded so it stays one query
            // parameter.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgname
                    + "&referrer=utm_source%3Dtheme%26utm_medium%3D" + app_id + "%26utm_term%3D" + pkgname));
            // Pinning the store package makes startActivity throw when that app is absent, which
            // sends control to the fallback.
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // Retries the same intent, flags kept, with no package so any app that handles the
                // URL, such as a browser, can open it.
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (Exception i) {
                Toast.makeText(context, context.getResources().getString(R.string.no_market), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public static void startGooglePlayOrByBrowser(final Context ctx, String fakeurl) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fakeurl));
            // The explicit store activity fails when the store app or that activity is missing,
            // and the catch then opens the same URL in a browser.
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            openBrowser(ctx, fakeurl);
        }

    }

    public static void openBrowser(Context ctx, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Errors are swallowed, so a missing handler fails silently with no message to the
            // user.
            ctx.startActivity(intent);
        } catch (Exception ex) {
        }
    }

}
