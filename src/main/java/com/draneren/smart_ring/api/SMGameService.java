/*
 * Creates an SMGameApi proxy on each call from the Retrofit instance that RetrofitManager returns
 * for baseUrl.
 */
package com.draneren.smart_ring.api;

import com.ralnolio.library_http.RetrofitManager;

public class SMGameService {

    public static SMGameApi getApiService(String baseUrl) {
        return RetrofitManager.getInstance().getRetrofit(baseUrl).create(SMGameApi.class);
    }

}
