/*
 * Holds a single StepCountApi built from the shared Retrofit instance for the configured base URL.
 */
package com.draneren.step_counter.api;

import com.ralnolio.library_http.Constant;
import com.ralnolio.library_http.RetrofitManager;

/**
 * api service
 **/
public class StepCountService {

    /**
     * Built in the static initializer, so the base URL is read once, when the class is first used.
     */
    private static final StepCountApi ringApi =
            RetrofitManager.getInstance().getRetrofit(Constant.getBaseUrl()).create(StepCountApi.class);

    public static StepCountApi getApiService() {
        return ringApi;
    }

}
