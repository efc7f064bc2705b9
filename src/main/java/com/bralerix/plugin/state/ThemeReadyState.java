/*
 * Ready state whose action sends a broadcast to the keyboard package, carrying this app's package
 * and app name as extras. It then calls AdmobUtils.show with the banner_ad_unit_id_interstitial
 * string.
 */
package com.bralerix.plugin.state;

import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.R;
import com.bralerix.plugin.utils.AdmobUtils;

public class ThemeReadyState extends ReadyState {
    public ThemeReadyState(String imePkgName) {
        super(imePkgName);
    }

    @Override
    public void action(Context context) {
        sendEnableThemeBroadCast(context);
        AdmobUtils.show(context.getString(R.string.banner_ad_unit_id_interstitial));
    }

    private void sendEnableThemeBroadCast(Context context) {
        Intent intent = new Intent();
        intent.putExtra("themepackname", context.getPackageName());
        intent.putExtra("themename", context.getString(R.string.app_name));
        // The action is the keyboard's package name, so only receivers registered for that action
        // receive it.
        intent.setAction(imePkgName);
        context.sendBroadcast(intent);
    }
}
