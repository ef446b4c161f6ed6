/*
 * Second process-wide HTTP client that sends only asynchronous POST requests. It is set up like
 * ApiClient but has no custom socket factory or trust manager, so TLS uses OkHttp's defaults. Call
 * init before requireInstance; its instance and OkHttpClient are separate from ApiClient's. Each
 * post builds its Request through RequestFactory and wraps the ResultCallback in an ApiCallback
 * with the main-looper Handler and JsonResponse.class.
 */
package app.http;

import android.content.Context;
import android.os.Handler;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import com.obvino.ring.app.net.bean.JsonResponse;

import net.ApiCallback;
import net.ResultCallback;

import request.RequestFactory;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SimpleApiClient {
    public Context context;
    public Handler handler;

    public OkHttpClient client;

    public static volatile SimpleApiClient instance;

    /**
     * Throws IllegalStateException until init has built the instance.
     */
    public static SimpleApiClient requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(SimpleApiClient.class.getSimpleName()
                + " is not initialized, call getInstance(..) method first.");
        }
        return instance;
    }

    public static SimpleApiClient init(Context context) {
        // Uses double-checked locking: the inner check keeps racing threads from creating two
        // clients, and only the first context passed in is used.
        if (instance == null) {
            synchronized (SimpleApiClient.class) {
                if (instance == null) {
                    instance = new SimpleApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SimpleApiClient(Context context) {
        // The stored context is the application context when built through init.
        this.context = context;
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        client = new OkHttpClient().newBuilder()
            // 超时（秒）
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            // 日志的拦截器
            .addInterceptor(loggingInterceptor)
            .build();
        client.dispatcher();

        handler = new Handler(context.getMainLooper());
    }

    /**
     * Sends asynchronously and returns the enqueued Call so the caller can cancel it; the response
     * goes only to the callback.
     */
    public <T> Call post(String url, HashMap<String, Object> params, ResultCallback<T> callback, boolean brief) {
        Request request = RequestFactory.post(url, params, brief);
        Call call = client.newCall(request);
        call.enqueue(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }
}
