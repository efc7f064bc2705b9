/*
 * Opens promotion targets for this app: its own store page for rating, a social page to follow,
 * and a developer's app listing. Which page and listing are used depends on AppUtils.isForIkey.
 * Launching and fallback are done by AppUtils or here with caught exceptions.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class PromotionUtils {

    public static void rate(Context context) {
        // Passing this app's own package opens its store listing, preferring the store app over a
        // browser.
        AppUtils.gotoGooglePlay(context, context.getPackageName());
    }

    public static void followUs(Context context) {
        String fb_app_url, fb_web_url;

        // isForIkey tests a fixed literal, so the same pair is chosen on every call.
        if (AppUtils.isForIkey()) {
            fb_app_url = "fb://page/1000000000000001";
            fb_web_url = "https://www.facebook.com/SamplePageOne";
        } else {
            fb_app_url = "fb://page/1000000000000002";
            fb_web_url = "https://www.facebook.com/SamplePageTwo";
        }

        followUsOnFacebook(context, fb_app_url, fb_web_url);
    }

    public static void followUsOnFacebook(Context context, String fb_app_url, String fb_web_url) {
        try {
            // The app link resolves only when an installed app handles the fb scheme; otherwise
            // startActivity throws and the web URL is tried.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb_app_url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returning here keeps the web page from also opening after the app link succeeded.
            return;
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb_web_url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
        }
    }

    public static void gotoMore(Context context) {
        String url;

        if (AppUtils.isForIkey()) {
            url = "https://play.google.com/store/apps/developer?id=Sample+Dev+One";
        } else {
            url = "https://play.google.com/store/apps/developer?id=Sample+Dev+Two";
        }

        // Tries the store's asset browser activity first and falls back to any browser for the
        // same URL.
        AppUtils.startGooglePlayOrByBrowser(context, url);
    }
}
