package com.ralnolio.library_http.bean;

/**
 * Envelope of every device-service answer: code (200 = success), message, and the typed data.
 */
public class BaseDao<T> {

    public int code;

    public String message;

    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
