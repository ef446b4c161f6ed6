/*
 * Keeps one process-wide OkHttp client and sends GET, POST and upload requests through it
 * asynchronously. The client has fixed timeouts and uses the socket factory and trust manager from
 * SslTrustHelper. Call init once before requireInstance; init builds the instance under
 * double-checked locking on the volatile field. Each request method gets a Request from
 * RequestFactory and enqueues it. The caller's ResultCallback is wrapped in an ApiCallback
 * together with the context, a main-looper Handler and JsonResponse.class.
 */
package app.http;

import android.content.Context;
import android.os.Handler;

import app.ssl.SslTrustHelper;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import com.obvino.ring.app.net.bean.JsonResponse;

import net.ApiCallback;
import net.ResultCallback;

import request.RequestFactory;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public Context context;
    public Handler handler;

    public OkHttpClient client;

    public static volatile ApiClient instance;

    /**
     * Throws IllegalStateException until init has run; after that it returns the same instance on
     * every call.
     */
    public static ApiClient requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(ApiClient.class.getSimpleName()
                + " is not initialized, call getInstance(..) method first.");
        }
        return instance;
    }

    public static ApiClient init(Context context) {
        // The first check skips the lock once the client exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each building a client.
        // Later calls ignore their context argument.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // The application context is kept so the long-lived singleton does not hold on
                    // to whichever Activity called init.
                    instance = new ApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ApiClient(Context context) {
        this.context = context;
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        SslTrustHelper helper = SslTrustHelper.getInstance();
        // Level.NONE makes the interceptor stay in the chain but write no log output.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        client = new OkHttpClient().newBuilder()
            // 超时（秒）
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            // 日志的拦截器
            .addInterceptor(loggingInterceptor)
            // SSL 配置
            .sslSocketFactory(helper.getSocketFactory(), helper.getTrustManager())
            .build();
        client.dispatcher();

        // One Handler bound to the main looper, shared by every ApiCallback this client creates.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * The brief flag is only passed on to RequestFactory. The result reaches the caller through
     * the callback; the returned Call is what lets them cancel the request.
     */
    public <T> Call get(String url,
                       HashMap<String, Object> params,
                       ResultCallback<T> callback,
                       boolean brief) {
        Request request = RequestFactory.get(url, params, brief);
        Call call = client.newCall(request);
        call.enqueue(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

    public <T> Call post(String url, HashMap<String, Object> params, ResultCallback<T> callback, boolean brief) {
        Request request = RequestFactory.post(url, params, brief);
        Call call = client.newCall(request);
        call.enqueue(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

    /**
     * Unlike get and post, this takes no brief flag; filePath and file both go to
     * RequestFactory.upload.
     */
    public <T> Call upload(String url,
                          HashMap<String, Object> params,
                          ResultCallback<T> callback,
                          String filePath, File file) {
        Request request = RequestFactory.upload(url, params, filePath, file);
        Call call = client.newCall(request);
        call.enqueue(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

}
