// Stand-in for Google Mobile Ads' InterstitialAd: loads at once with no network;
// show() opens and closes it, after which it must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // the answer comes on the main thread once loadAd has returned, as a network answer would
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // an interstitial is shown once
        loaded = false;
        if (adListener != null) {
            // Closes at once; the SDK closes only when the user dismisses it.
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
