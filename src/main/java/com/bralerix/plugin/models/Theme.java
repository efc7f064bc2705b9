/*
 * Gson model for one theme entry in the recommendation response. Every field is a string except
 * the list of preview images, and each is mapped from the JSON key in its annotation.
 */
package com.bralerix.plugin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Theme {
    @SerializedName("themeId")
    public String id;
    @SerializedName("themeName")
    public String name;
    @SerializedName("themePkgName")
    public String packageName;
    @SerializedName("themeAuthName")
    public String authorName;
    @SerializedName("themeSize")
    public String size;
    @SerializedName("themeDesc")
    public String desc;
    @SerializedName("themeIcon")
    public String icon;
    /**
     * Priority is kept as text here, unlike the int priority in KeyboardInfo and PromotionApp, so
     * any numeric ordering must parse it first.
     */
    @SerializedName("priority")
    public String priority;
    /**
     * Stays null when the key is absent, because Gson leaves unmatched fields at their default.
     */
    @SerializedName("previewImgs")
    public List<String> previewImgs;
    @SerializedName("type_id")
    public String typeId;

    public Theme() {
    }

    @Override
    public String toString() {
        return "Theme{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", size='" + size + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", priority='" + priority + '\'' +
                ", previewImgs=" + previewImgs +
                ", typeId='" + typeId + '\'' +
                '}';
    }
}
