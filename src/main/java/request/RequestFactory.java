/*
 * Turns a URL and a parameter map into an OkHttp Request, carrying the parameters in a query
 * string, a JSON body or a multipart form. Every builder ends in withToken, which adds the stored
 * token header when one exists.
 */
package request;

import android.text.TextUtils;

import app.util.SpHelper;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the app's requests: GET with the params as a query string, POST with the params as a JSON
 * body, upload as multipart. The signed-in user's token (SpHelper "token") goes in the "token" header.
 */
public class RequestFactory {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static Request get(String url, HashMap<String, Object> params, boolean brief) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // A null value adds the name without a value; others go through String.valueOf,
                // e.g. 5 becomes "5".
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return withToken(new Request.Builder().url(builder.build()).get());
    }

    public static Request post(String url, HashMap<String, Object> params, boolean brief) {
        // A null map still sends "{}", so the body is always a JSON object.
        String json = new Gson().toJson(params == null ? new HashMap<String, Object>() : params);
        return withToken(new Request.Builder().url(url).post(RequestBody.create(json, JSON)));
    }

    public static Request upload(String url, HashMap<String, Object> params, String fieldName, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return withToken(new Request.Builder().url(url).post(body.build()));
    }

    private static Request withToken(Request.Builder builder) {
        SpHelper prefs = SpHelper.getInstance();
        // A null SpHelper instance or an empty token sends the request without the header.
        String token = prefs == null ? null : prefs.getString("token");
        if (!TextUtils.isEmpty(token)) builder.header("token", token);
        return builder.build();
    }
}
