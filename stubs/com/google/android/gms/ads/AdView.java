// Stand-in for Google Mobile Ads' AdView: a banner that loads at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads without an ad size or unit id; the SDK throws then.
     */
    public void loadAd(AdRequest adRequest) {
        // the answer comes on the main thread once loadAd has returned, as a network answer would
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a plain block stands for the loaded banner
                setBackgroundColor(Color.rgb(255, 224, 178));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
