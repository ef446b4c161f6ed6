package com.ralnolio.library_http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.ralnolio.library_http.auth.TokenHandler;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ssl.SslTrustHelper;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * One OkHttp client for the device services (same timeouts and trusted certificates as the app's
 * ApiClient), one Retrofit per base URL, fastjson bodies, RxJava 3 calls. Every request carries
 * the stored token, and goes to the configured server: a URL naming another host (an absolute
 * URL in an annotation, a download URL) keeps its path but takes the server's scheme, host and
 * port.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private final OkHttpClient client;

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private RetrofitManager() {
        SslTrustHelper ssl = SslTrustHelper.getInstance();
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(prepare(chain.request())))
                .sslSocketFactory(ssl.getSocketFactory(), ssl.getTrustManager())
                .build();
    }

    private static Request prepare(Request request) {
        HttpUrl server = HttpUrl.get(Constant.getBaseUrl());
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        if (!url.scheme().equals(server.scheme()) || !url.host().equals(server.host()) || url.port() != server.port()) {
            builder.url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
        }
        String token = TokenHandler.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(TokenHandler.HEADER, token);
        }
        return builder.build();
    }

    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
