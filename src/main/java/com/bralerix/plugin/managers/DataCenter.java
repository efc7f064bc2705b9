/*
 * Process-wide singleton that holds the recommendation data it is given and one shared Gson that
 * also writes null fields. It fetches nothing itself, so getRecommendData returns null until
 * setRecommendData has been called.
 */
package com.bralerix.plugin.managers;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralerix.plugin.models.RecommendData;

public class DataCenter {

    private static DataCenter instance;

    private Gson gson;
    private RecommendData recommendData;

    /**
     * Synchronized lazy creation, so threads that call this at the same time still share a single
     * instance.
     */
    public static synchronized DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter();
        }
        return instance;
    }

    private DataCenter() {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
    }

    public void setRecommendData(RecommendData data) {
        recommendData = data;
    }

    public RecommendData getRecommendData() {
        return recommendData;
    }

    @NonNull
    public Gson getGson() {
        return gson;
    }
}
