/*
 * Base of every keyboard state. It holds the target package, which is null for EmptyState, and an
 * action to run with a Context.
 */
package com.bralerix.plugin.state;

import android.content.Context;

public abstract class State {
    protected String imePkgName;

    public State(String imePkgName) {
        this.imePkgName = imePkgName;
    }

    public abstract void action(Context context);
}
