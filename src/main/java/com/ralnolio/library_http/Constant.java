package com.ralnolio.library_http;

import ring.api.RingApiClient;

public class Constant {

    /**
     * Base URL of the device services: the app's configured server (system property
     * ring.server.url), with the trailing "/" Retrofit needs for the relative paths.
     */
    public static String getBaseUrl() {
        return RingApiClient.serverUrl() + "/";
    }
}
