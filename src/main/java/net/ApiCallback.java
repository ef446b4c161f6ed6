/*
 * Bridges OkHttp's Callback to a ResultCallback. onResponse and onFailure run on OkHttp's thread
 * and only read or classify the outcome there. Delivery to the callback is posted through the
 * Handler, so it runs on that Handler's thread. Successful bodies are parsed by Gson into
 * responseClass and routed by isOk and the result code: to onSuccess, to onError, or to onError
 * followed by a forced logout. Every failure path ends in postFailure, which also shows a network
 * toast when the device is offline.
 */
package net;

import android.content.Context;
import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.google.gson.Gson;
import com.obvino.ring.app.R;
import com.obvino.ring.app.net.bean.JsonResponse;

import java.io.IOException;

import constant.ErrorCode;

import app.util.AesUtil;
import app.util.LogoutHelper;
import app.util.NetworkUtils;
import app.util.ToastUtils;

/**
 * 回调消息转发
 */
public class ApiCallback<T> implements Callback {

    private Context context;
    private Gson gson;
    private ResultCallback<T> callback;
    /**
     * The parsed object is cast to JsonResponse, so this must be JsonResponse or a subclass; any
     * other type makes the cast throw, and the generic error is reported instead.
     */
    private Class<?> responseClass;

    /**
     * Every callback invocation is posted here rather than run on the OkHttp thread.
     */
    private Handler handler;


    public ApiCallback(Context context, Handler handler, ResultCallback<T> callback, Class<?> responseClass) {
        this.context = context;
        this.gson = new Gson();
        this.callback = callback;
        this.responseClass = responseClass;
        this.handler = handler;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read to a string on the network thread, so the posted task parses a
            // plain string and never touches the response.
            postSuccess(response.body().string(), callback);
        } else {
            // Non-2xx statuses skip parsing entirely. The body is closed so the connection is
            // released, and the caller gets only the generic request-error text with a null
            // response.
            response.body().close();
            postFailure(null, context.getApplicationContext().getString(R.string.req_error), callback);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        // The message tells an offline device (req_net) apart from other transport failures
        // (req_error).
        postFailure(null, NetworkUtils.isNetworkAvailable(this.context) ? context.getApplicationContext().getString(R.string.req_error) : context.getApplicationContext().getString(R.string.req_net), callback);

    }


    /**
     * 回调客户端请求结果（错误信息）
     */
    private <T> void postFailure(final JsonResponse response, final String msg, final ResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Offline state is checked again at delivery time, so an offline device gets a
                    // toast in addition to the message passed to onError.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context.getApplicationContext().getString(R.string.req_net));
                    }
                    callback.onError(response, msg);

                }
            }
        });

    }

    /**
     * 将返回结果反序列化回调给接口层
     */
    private <T> void postSuccess(final Object data, final ResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        JsonResponse response = (JsonResponse) gson.fromJson(data.toString(), responseClass);
                        if (response != null && response.isOk()) {
                            // Before onSuccess runs, data is replaced by AesUtil.encryptDefault
                            // applied to it.
                            response.setData(AesUtil.encryptDefault(response.data));

                            callback.onSuccess(response);
                        } else if (response != null && (response.getCode() == ErrorCode.C401.getCode() || response.getCode() == ErrorCode.C603.getCode())) {
                            // Codes C401 and C603 end the session. postFailure only queues onError
                            // on the handler, so this task first shows the server message as a
                            // toast and starts LogoutHelper's logout, and onError runs afterwards.
                            postFailure(response, response.getMessage(), callback);
                            ToastUtils.show(response.getMessage());
                            new LogoutHelper().logout(context);
                        } else {
                            postFailure(response, response.getMessage(), callback);

                        }
                    } catch (Exception e) {
                        // Any parse or cast error, and also an exception thrown from onSuccess
                        // itself, is reported as the generic request error with a null response.
                        e.printStackTrace();

                        postFailure(null, context.getApplicationContext().getString(R.string.req_error), callback);
                    }
                }
            }
        });

    }

}
