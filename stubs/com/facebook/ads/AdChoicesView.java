// Stand-in for Facebook Audience Network's AdChoicesView: the ad's "AdChoices" badge.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // a small blue square stands for the badge's icon
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a badge's size, whatever room its parent offers
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
