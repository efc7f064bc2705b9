/*
 * Builds a dialog that shows a Facebook native ad together with cancel and sure buttons. The
 * constructor inflates the given layout, whose root must be a LinearLayout holding the expected
 * view ids, sizes the window, makes cancel dismiss the dialog and gives the sure button the
 * caller's listener. show(NativeAd, boolean) must be called afterwards to fill the title, body,
 * icon, media and call-to-action from the ad, add the AdChoices view, register the ad unit for
 * clicks and display the dialog.
 */
package com.bralerix.plugin.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.R;

public class AdDialog extends Dialog {
    private MediaView nativeAdMedia;
    private TextView nativeAdBody;
    private TextView nativeAdTitle;
    private View adView;
    private AdChoicesView adChoicesView;
    private ImageView nativeAdIcon;
    private TextView cancel;
    private Button nativeAdCallToAction;
    private ImageView closeButton;
    private TextView exit;
    private Context context;
    private LinearLayout view;

    public AdDialog(Context context, int theme, int layoutid, int width, int height, View.OnClickListener exitOnclickListner) {
        super(context, theme);
        this.context = context;
        createView(layoutid, width, height, exitOnclickListner);
    }


    /**
     * The layout is inflated with a null parent, so the root's own layout params are ignored and
     * the size comes from Window.setLayout, which accepts pixel sizes or constants such as
     * MATCH_PARENT.
     */
    public void createView(int layout, int width, int height, View.OnClickListener onClickListener) {
        view = (LinearLayout) LayoutInflater.from(context).inflate(layout, null, false);
        nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        nativeAdTitle = view.findViewById(R.id.native_ad_title);
        nativeAdBody = view.findViewById(R.id.native_ad_body);
        nativeAdMedia = view.findViewById(R.id.native_ad_media);
        nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        cancel = view.findViewById(R.id.cancel);
        exit = view.findViewById(R.id.sure);
        adView = view.findViewById(R.id.ad_unit);

        this.setContentView(view);
        final Window dialogWindow = getWindow();
        dialogWindow.setLayout(width, height);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdDialog.this.dismiss();
            }
        });
        exit.setOnClickListener(onClickListener);

    }

    /**
     * Each call rebinds the text, icon and media to the given ad, while the AdChoices view is
     * built and inserted at the top of the root only on the first call and kept after that.
     */
    public void show(NativeAd nativeAd, boolean showCloseBtn) {

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        nativeAd.getAdCoverImage();
        nativeAdMedia.setNativeAd(nativeAd);

        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            view.addView(adChoicesView, 0);
        }

        // Only the ad_unit view is registered for ad clicks, so cancel and sure keep their own
        // listeners when they sit outside it.
        nativeAd.registerViewForInteraction(adView);
        this.show();
    }
}
