/*
 * Singleton that builds one Retrofit client against SERVER and uses it to post the host app's
 * package name, country, language and device info to the recommendation endpoint. The caller's
 * Callback receives the parsed RecommendData asynchronously. This class does not keep the result.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.network.RecommendDataService;
import com.bralerix.plugin.utils.DeviceUtils;

import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Retrofit;

public class DataRequestManager {

    private static DataRequestManager sInstance;
    private final RecommendDataService mService;

    public static synchronized DataRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataRequestManager();
        }
        return sInstance;
    }

    // the recommend server, a setting: -Drecommend.server=http://127.0.0.1:8080/
    public static final String SERVER = System.getProperty("recommend.server", "http://api.recommend.example/");

    private DataRequestManager() {
        // SERVER is read from the system property once, when the class is loaded. Changing the
        // property after that does not change this client's base URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER).addConverterFactory(GsonConverterFactory.create(new Gson())).build();

        mService = retrofit.create(RecommendDataService.class);
    }

    public RecommendDataService getService() {
        return mService;
    }

    public void getRecommendData(Context context, Callback<RecommendData> callback) {
        // The four values fill the form fields of RecommendDataService.getData in order. enqueue
        // sends the request off the calling thread.
        mService.getData(context.getPackageName(), DeviceUtils.getICC(context), DeviceUtils.getLanguage(context), DeviceUtils.getDeviceBaseInfo()).enqueue(callback);
    }

}
