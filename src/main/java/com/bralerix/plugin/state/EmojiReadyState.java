/*
 * Ready state whose action opens the keyboard app's navigation activity with the from_third_emoji
 * extra set to true.
 */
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
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_MAIN);
            intent.setClassName(imePkgName, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            // NEW_TASK lets a context that is not an Activity start the activity. CLEAR_TOP reuses
            // a running instance of the activity and finishes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(FROMTHIRD, true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
