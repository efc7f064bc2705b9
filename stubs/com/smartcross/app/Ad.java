// Stand-in for the SmartCross SDK's Ad: the promoted app, as Gson reads it from a notification's "data".
package com.smartcross.app;

public class Ad {
    String title;
    String packageName;

    @Override
    public String toString() {
        return "Ad{title=" + title + ", packageName=" + packageName + "}";
    }
}
