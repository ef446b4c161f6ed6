/*
 * Creates one AiFaceApi proxy when the class loads, from the shared Retrofit instance for the base
 * URL, and hands that same proxy to every caller.
 */
package com.draneren.aiface.api;

import com.ralnolio.library_http.Constant;
import com.ralnolio.library_http.RetrofitManager;

public class AiFaceService {

    private static final AiFaceApi ringApi = RetrofitManager.getInstance().getRetrofit(Constant.getBaseUrl()).create(AiFaceApi.class);

    public static AiFaceApi getApiService() {
        return ringApi;
    }

}
