package ring.api;

import app.http.ApiClient;
import app.http.SimpleApiClient;
import net.ResultCallback;

import java.io.File;
import java.util.HashMap;

/**
 * Base for the service endpoints. Each method turns a path into a full URL by plain concatenation
 * onto the service base.
 */
public class RingApiClient {
    public final ApiClient httpClient;
    public final SimpleApiClient httpHelper;

    {//init
        // Both fields are final, so these getInstance results are fixed for the life of this
        // object.
        httpClient = ApiClient.requireInstance();
        httpHelper = SimpleApiClient.requireInstance();
    }

    /**
     * The service base URL (no trailing "/"): system property ring.server.url, by default the
     * app's own host.
     */
    public static String serverUrl() {
        return System.getProperty("ring.server.url", "https://service.example");
    }

    /**
     * The statistics tracker's base URL: system property ring.tracker.url, by default its own host.
     */
    public static String trackerUrl() {
        return System.getProperty("ring.tracker.url", "https://tracker.example:7774");
    }


    /**
     * 发送请求
     *
     * @param path     链接路径
     * @param params   参数
     * @param callback 回调
     */
    public void postRequest(String path, HashMap<String, Object> params,
                            ResultCallback<String> callback,
                            boolean encryptHeader) {
        String url = serverUrl() + path;
        // Posts through httpClient.post and passes encryptHeader on unchanged.
        httpClient.post(url, params, callback,encryptHeader);
    }

    /**
     * 文件上传
     *
     * @param path     链接路径
     * @param params   参数
     * @param callback 回调
     * @param file     要上传的文件
     */
    public void uploadFile(String path, HashMap<String, Object> params,
                           ResultCallback<String> callback, String fieldName,
                           File file) {
        String url = serverUrl() + path;
        httpClient.upload(url, params, callback, fieldName, file);
    }

    /**
     * 发送请求
     *
     * @param path     链接路径
     * @param params   参数
     * @param callback 回调
     */
    public void postForm(String path, HashMap<String, Object> params,
                         ResultCallback<String> callback) {
        String url = serverUrl() + path;
        // Every form post from this class goes out with the last flag set to false.
        httpClient.post(url, params, callback, false);
    }
}
