/*
 * Mutable connection settings read by BTHelper and BTManager; each setter returns this for
 * chaining.
 */
package com.draneren.library_bt.conn;

public class BleConnectConfig {
    public static final int DEFAULT_MTU = 23;
    public String address = "";
    public String deviceName = "";
    /**
     * MTU to request; left at 23, no request is sent.
     */
    public int mut = DEFAULT_MTU;
    /**
     * Milliseconds; used as the library connect timeout and, plus 2000, as the period of
     * BTHelper's timeout check.
     */
    public int timeout = 10000;
    public int retryTimes = 2;
    public int retryInterval = 3000;


    public BleConnectConfig setMut(int mut) {
        this.mut = mut;
        return this;
    }

    public BleConnectConfig setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
        return this;
    }

    public BleConnectConfig setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public BleConnectConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}
