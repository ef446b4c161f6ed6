/*
 * Holds one shared CoasterRingApi proxy, created on class load from the Retrofit instance for the
 * base URL.
 */
package com.draneren.coaster.api;

import com.ralnolio.library_http.Constant;
import com.ralnolio.library_http.RetrofitManager;

public class CoasterRingService {

    private static final CoasterRingApi ringApi = RetrofitManager.getInstance().getRetrofit(Constant.getBaseUrl()).create(CoasterRingApi.class);

    public static CoasterRingApi getApiService() {
        return ringApi;
    }

}
