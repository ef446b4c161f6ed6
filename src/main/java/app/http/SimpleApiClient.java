package app.http;

import android.content.Context;
import android.os.Handler;

import cf.b0_2;
import cf.e_2;
import cf.z_2;

import com.obvino.ring.app.net.bean.JsonResponse;

import net.ApiCallback;
import net.ResultCallback;

import request.RequestFactory;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Built like ApiClient but without the custom socket factory and trust manager, and offering post
 * only.
 */
public class SimpleApiClient {
    public Context context;
    public Handler handler;

    public z_2 client;

    /**
     * Volatile so that readers outside the lock see a fully built instance.
     */
    public static volatile SimpleApiClient instance;

    public static SimpleApiClient requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(SimpleApiClient.class.getSimpleName()
                + " is not initialized, call getInstance(..) method first.");
        }
        return instance;
    }

    /**
     * The first caller's application context wins; later calls return the existing client.
     */
    public static SimpleApiClient init(Context context) {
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
        this.context = context;
        pf.a_2 loggingInterceptor = new pf.a_2();
        loggingInterceptor.d(pf.a_2.a_3.NONE);

        client = new z_2().y()
            // 超时（秒）
            .c(10L, TimeUnit.SECONDS)
            .L(60L, TimeUnit.SECONDS)
            .a0(60L, TimeUnit.SECONDS)
            // 日志的拦截器
            .a(loggingInterceptor)
            .b();
        client.H();

        // Bound to the main looper and passed to every ApiCallback.
        handler = new Handler(context.getMainLooper());
    }

    public <T> e_2 post(String url, HashMap<String, Object> params, ResultCallback<T> callback, boolean brief) {
        b0_2 request = RequestFactory.post(url, params, brief);
        e_2 call = client.a(request);
        call.d0(new ApiCallback<>(context, handler, callback, JsonResponse.class));
        return call;
    }
}
