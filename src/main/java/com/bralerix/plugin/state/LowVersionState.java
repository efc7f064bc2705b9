/*
 * State for a keyboard below its supported version. Its action passes the package to
 * AppUtils.gotoGooglePlay.
 */
package com.bralerix.plugin.state;

import android.content.Context;

import com.bralerix.plugin.utils.AppUtils;

public class LowVersionState extends State {
    public LowVersionState(String imePkgName) {
        super(imePkgName);
    }

    @Override
    public void action(Context context) {
        AppUtils.gotoGooglePlay(context, imePkgName);
    }
}
