/*
 * State with no package whose action does nothing.
 */
package com.bralerix.plugin.state;

import android.content.Context;

public class EmptyState extends State {
    public EmptyState(String imePkgName) {
        super(imePkgName);
    }

    @Override
    public void action(Context context) {
    }
}
