/*
 * Gson model for one promoted app in the recommendation response: its status, icon, url, priority
 * and package. The package is read from the JSON key themePackage, and toString lists every field.
 */
package com.bralerix.plugin.models;

import com.google.gson.annotations.SerializedName;

public class PromotionApp {
    public String status;
    public String icon;
    public String url;
    @SerializedName("themePackage")
    public String packageName;
    public int priority;

    public PromotionApp() {
    }

    @Override
    public String toString() {
        return "PromotionApp{" +
                "status='" + status + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", packageName='" + packageName + '\'' +
                ", priority=" + priority +
                '}';
    }
}
