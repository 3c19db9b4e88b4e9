/*
 * Retrofit call that POSTs a raw body with caller-given headers to the base URL itself and returns
 * wrapped AI helper answers.
 */
package com.netease.yunxin.app.im.network;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AIChatHelperAPI {
    @POST(".")
    Call<IMKItNetworkResponse<AIHelperAnswer>> requestAIChatHelper(
            @HeaderMap Map<String,String> header, @Body RequestBody body);
}
