/*
 * Event names passed to Tracker.onEvent. LAYOUT is the shared category, and each ITEM_ constant
 * names one screen view or button click.
 */
package com.bralerix.plugin.models;

public class TrackConstants {
    public static final String LAYOUT = "plugin_apk";
    public static final String ITEM_HOMEPAGE_SHOW = "homepage_show";
    public static final String ITEM_MORE_CLICK = "more_click";
    public static final String ITEM_KEYBOARDPAGE_SHOW = "keyboardpage_show";
    public static final String ITEM_FACEBOOK_CLICK = "facebook_click";
    public static final String ITEM_RATE_CLICK = "rate_click";
    public static final String ITEM_SHARE_CLICK = "share_click";
    public static final String ITEM_ACTIVE_CLICK = "active_click";
    /**
     * ITEM_YES_CLICK and ITEM_NO_CLICK are sent by the install dialog in NotInstalledState, for
     * its get and later buttons.
     */
    public static final String ITEM_YES_CLICK = "yes_click";
    public static final String ITEM_NO_CLICK = "no_click";

    public static final String ITEM_GUESS_CLICK = "guess_click";
    public static final String ITEM_SPLASH_OPEN = "splash_open";
    public static final String ITEM_SPLASH_EXIT = "splash_exit";
}
