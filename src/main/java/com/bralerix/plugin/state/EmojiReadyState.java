package com.bralerix.plugin.state;

import android.content.Context;
import android.content.Intent;

public class EmojiReadyState extends ReadyState {

    private static final String FROMTHIRD = "from_third_emoji";

    public EmojiReadyState(String imePkgName) {
        super(imePkgName);
    }

    @Override public void action(Context context) {
        startKeyboard(context);
    }

    private void startKeyboard(Context context) {
        Intent localIntent = new Intent();
        try {
            localIntent.setAction("android.intent.action.MAIN");
            localIntent.setClassName(imePkgName, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            localIntent.setFlags(335544320);
            localIntent.putExtra(FROMTHIRD, true);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
