package com.ralnolio.library_http.bean;

/**
 * Body of the device-service uploads: who (uniqueId), which device (deviceId = MAC, name) and the
 * data itself.
 */
public class BaseRequest<T> {

    public String uniqueId;

    public String deviceId;

    public String name;

    public T data;

    public BaseRequest(String uniqueId, String deviceId, String name, T data) {
        this.uniqueId = uniqueId;
        this.deviceId = deviceId;
        this.name = name;
        this.data = data;
    }
}
