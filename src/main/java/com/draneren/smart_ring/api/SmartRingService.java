/*
 * Holds one SmartRingApi shared by all callers, created when the class loads.
 */
package com.draneren.smart_ring.api;

import com.ralnolio.library_http.Constant;
import com.ralnolio.library_http.RetrofitManager;

public class SmartRingService {


    /**
     * Constant.getBaseUrl() is read only once, at class load.
     */
    private static final SmartRingApi ringApi = RetrofitManager.getInstance()
            .getRetrofit(Constant.getBaseUrl())
            .create(SmartRingApi.class);

    public static SmartRingApi get() {
        return ringApi;
    }

}
