// Stand-in for Facebook Audience Network's MediaView: the view that shows a native ad's media.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // no media to play here: a plain grey block stands for it
        setBackgroundColor(Color.GRAY);
    }
}
