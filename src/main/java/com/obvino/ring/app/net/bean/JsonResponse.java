/*
 * Wraps a server reply: a numeric code, a message, an ipCallback string, and the payload kept as a
 * raw JSON string in data. The getData overloads parse that string through GsonUtils into the
 * caller's class or TypeToken on every call, and nothing caches the result. isOk treats only the
 * code of ErrorCode.C200 as success. toString serializes the whole object back to JSON.
 */
package com.obvino.ring.app.net.bean;

import com.google.gson.reflect.TypeToken;

import constant.ErrorCode;
import app.util.GsonUtils;

public class JsonResponse {
    public String data;
    public int code;
    public String ipCallback;
    public String message;

    public int getCode() {
        return this.code;
    }

    public <T> T getData(Class<T> type) {
        return GsonUtils.fromJson(this.data, type);
    }

    public <T> T getData(TypeToken<T> typeToken) {
        return GsonUtils.fromJsonType(this.data, typeToken);
    }

    public String getData() {
        return this.data;
    }

    public String getIpCallback() {
        return this.ipCallback;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isOk() {
        return this.code == ErrorCode.C200.getCode();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIpCallback(String ipCallback) {
        this.ipCallback = ipCallback;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
