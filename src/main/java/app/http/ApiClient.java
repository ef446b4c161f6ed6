package app.http;

import android.content.Context;
import android.os.Handler;

import app.ssl.SslTrustHelper;

import cf.b0_2;
import cf.e_2;
import cf.z_2;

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

    public z_2 client;

    /**
     * Volatile so that threads skipping the lock never see a half-built instance.
     */
    public static volatile ApiClient instance;

    /**
     * Never creates the client; init(Context) must have run first, or this throws.
     */
    public static ApiClient requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(ApiClient.class.getSimpleName()
                + " is not initialized, call getInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Double-checked locking: the outer check avoids locking after setup, and the inner one stops
     * two racing threads from both constructing. Only the application context is kept, and later
     * contexts are ignored.
     */
    public static ApiClient init(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ApiClient(Context context) {
        this.context = context;
        pf.a_2 loggingInterceptor = new pf.a_2();
        SslTrustHelper helper = SslTrustHelper.getInstance();
        loggingInterceptor.d(pf.a_2.a_3.NONE);

        client = new z_2().y()
            // 超时（秒）
            .c(10L, TimeUnit.SECONDS)
            .L(60L, TimeUnit.SECONDS)
            .a0(60L, TimeUnit.SECONDS)
            // 日志的拦截器
            .a(loggingInterceptor)
            // SSL 配置
            .Z(helper.getSocketFactory(), helper.getTrustManager())
            .b();
        client.H();

        // Bound to the main looper; every ApiCallback below receives this handler.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Each call gets its own ApiCallback built with JsonResponse.class, and the call is returned
     * to the caller.
     */
    public <T> e_2 get(String url,
                       HashMap<String, Object> params,
                       ResultCallback<T> callback,
                       boolean brief) {
        b0_2 request = RequestFactory.get(url, params, brief);
        e_2 call = client.a(request);
        call.d0(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

    public <T> e_2 post(String url, HashMap<String, Object> params, ResultCallback<T> callback, boolean brief) {
        b0_2 request = RequestFactory.post(url, params, brief);
        e_2 call = client.a(request);
        call.d0(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

    public <T> e_2 upload(String url,
                          HashMap<String, Object> params,
                          ResultCallback<T> callback,
                          String filePath, File file) {
        b0_2 request = RequestFactory.upload(url, params, filePath, file);
        e_2 call = client.a(request);
        call.d0(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }

}
