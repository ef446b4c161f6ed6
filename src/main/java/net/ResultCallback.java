/*
 * Receives a request's outcome: the parsed wrapper, or an error message with an optional wrapper.
 */
package net;

import com.obvino.ring.app.net.bean.JsonResponse;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

    void onError(JsonResponse response, String msg);
    /**
     * 请求成功回调
     * @param response 服务端返回包装类
     */
    void onSuccess(JsonResponse response);

}
