/*
 * Retrofit interface for the recommendation endpoint. getData posts its four values as a
 * form-encoded body, relative to the client's base URL, and the response is parsed into
 * RecommendData.
 */
package com.bralerix.plugin.network;

import com.bralerix.plugin.models.RecommendData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendDataService {

    @FormUrlEncoded
    @POST("typerecommend.kb.php")
    Call<RecommendData> getData(@Field("theme_pkg_name") String pkgName,
                                @Field("country") String country,
                                @Field("lang") String lang,
                                @Field("dev_info") String devInfo);
}
