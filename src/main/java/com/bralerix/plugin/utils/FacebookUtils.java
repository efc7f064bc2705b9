/*
 * Loads Facebook native ads and caches one NativeAd per placement id in a public static map, so a
 * later call for the same id can reuse an ad that already finished loading. Callers learn of a
 * result through the AdListener they pass, either from the SDK after a fresh load or from a posted
 * onAdLoaded call for a cached ad.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class FacebookUtils {

    public static Map<String, NativeAd> nativeAdMap = new HashMap<>();

    public static void loadFacebookNativeAd(Context context, String facebook_ad_unit_id, final AdListener adListener){
        // An empty or null id does nothing, and the listener is never called.
        if (!TextUtils.isEmpty(facebook_ad_unit_id)) {

            NativeAd nativeAd = nativeAdMap.get(facebook_ad_unit_id);
            // An entry that is still loading or has failed is replaced by a fresh ad, so the older
            // one drops out of the map; a loaded ad with a null listener is left as it is and
            // nothing is reported.
            if(nativeAd == null || !nativeAd.isAdLoaded()) {
                nativeAd = new NativeAd(context, facebook_ad_unit_id);
                nativeAdMap.put(facebook_ad_unit_id, nativeAd);
                nativeAd.setAdListener(adListener);
                nativeAd.loadAd();
            } else if (adListener != null) {
                // already loaded: hand it to the new listener, after this call as a load would
                final NativeAd loadedAd = nativeAd;
                // The cached ad moves to the newest caller's listener, so its later events go
                // there and not to earlier callers.
                loadedAd.setAdListener(adListener);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdLoaded(loadedAd);
                    }
                });
            }
        }
    }
}
