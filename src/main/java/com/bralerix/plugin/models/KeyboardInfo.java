/*
 * Gson model for one keyboard package entry, ordered by priority.
 */
package com.bralerix.plugin.models;

import com.google.gson.annotations.SerializedName;

public class KeyboardInfo implements Comparable<KeyboardInfo> {
    public int priority;
    @SerializedName("name")
    public String packageName;

    public KeyboardInfo() {
    }

    @Override
    public int compareTo(KeyboardInfo another) {
        // The reversed difference sorts in descending order. Comparing priority 5 with priority 1
        // gives 1 - 5 = -4, so the entry with 5 comes first.
        return another.priority - priority;
    }

    @Override
    public String toString() {
        return "KeyboardInfo{" +
                "priority=" + priority +
                ", name='" + packageName + '\'' +
                '}';
    }
}
