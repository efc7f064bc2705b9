/*
 * Common parent of the states returned once the keyboard is installed, current and activated.
 */
package com.bralerix.plugin.state;

public abstract class ReadyState extends State {
    public ReadyState(String imePkgName) {
        super(imePkgName);
    }
}
