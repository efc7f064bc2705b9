/*
 * Root Gson model of the recommendation response. It holds a code, apk info, a theme list, a
 * keyboard list and promoted apps, each mapped from the JSON key in its annotation.
 */
package com.bralerix.plugin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendData {
    public int code;
    @SerializedName("info")
    public ApkInfo apkInfo;
    @SerializedName("theme")
    public List<Theme> themes;
    /**
     * Read from down_sort. Each entry carries a package name and a priority used for ordering.
     */
    @SerializedName("down_sort")
    public List<KeyboardInfo> keyboardInfos;
    @SerializedName("app")
    public List<PromotionApp> promotionApps;

    public RecommendData() {
    }

    @Override
    public String toString() {
        return "RecommendData{" +
                "code=" + code +
                ", apkInfo=" + apkInfo +
                ", themes=" + themes +
                ", keyboardInfos=" + keyboardInfos +
                ", promotionApps=" + promotionApps +
                '}';
    }
}
