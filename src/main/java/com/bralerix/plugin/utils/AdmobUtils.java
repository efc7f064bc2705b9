/*
 * Keeps one interstitial ad per ad unit id in a static map shared by all callers, and drives its
 * load, show and reload cycle. init must run first for an id, because it creates or reuses the ad
 * and installs a listener. requestNewInterstitial, show and release only look the id up and do
 * nothing when it is absent. After a shown ad is closed the listener loads the next one, and load
 * results go out as local broadcasts, but only for the id equal to the banner_ad_unit_id string
 * resource.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bralerix.plugin.R;

import java.util.HashMap;
import java.util.Map;

public class AdmobUtils {

    public static final String ACTION_AD_LOADED = "ad_loaded";
    public static final String ACTION_AD_FAILED_TO_LOAD = "ad_failed_to_load";
    /**
     * Keyed by ad unit id; entries stay until release removes them.
     */
    private static Map<String, InterstitialAd> interstitialAdMap = new HashMap<>();

    public static void init(final Context context, final String ad_unit_id) {
        if(context == null) {
            return;
        }

        InterstitialAd interstitialAd;
        // A repeated init for the same id reuses the existing ad, so a load in progress or
        // finished is kept; only the listener below is replaced.
        if (!interstitialAdMap.containsKey(ad_unit_id)) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ad_unit_id);
            interstitialAdMap.put(ad_unit_id, interstitialAd);
        } else {
            interstitialAd = interstitialAdMap.get(ad_unit_id);
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Any id other than the banner_ad_unit_id resource loads or fails silently, with
                // no broadcast.
                if (ad_unit_id.equals(context.getString(R.string.banner_ad_unit_id))) {
                    broadcast(context, ACTION_AD_LOADED);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (ad_unit_id.equals(context.getString(R.string.banner_ad_unit_id))) {
                    broadcast(context, ACTION_AD_FAILED_TO_LOAD);
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad ready for the next show call without the caller
                // asking.
                requestNewInterstitial(ad_unit_id);
            }
        });

    }

    public static void requestNewInterstitial(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        // A loaded ad is not reloaded, so a ready ad is not thrown away; a null entry means init
        // never ran for this id or release removed it.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public static void show(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        // Nothing is shown and no load is started when the ad is not loaded yet, so the caller
        // must try again later.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void release(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        if (interstitialAd != null) {
            // Only the map entry is dropped; show and requestNewInterstitial then ignore this id
            // until init runs again.
            interstitialAdMap.remove(ad_unit_id);
        }
    }

    private static void broadcast(Context context, String action) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(action);
        // Receivers must register with LocalBroadcastManager for the action string to hear this.
        localBroadcastManager.sendBroadcast(intent);
    }
}
