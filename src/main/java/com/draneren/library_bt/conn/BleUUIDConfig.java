/*
 * Holds the service UUID and the optional characteristic UUIDs used by BTHelper; setters return
 * this for chaining.
 */
package com.draneren.library_bt.conn;

public class BleUUIDConfig {
    /**
     * Must be non-empty or BTHelper's constructor throws; the other UUIDs may stay null until the
     * operation that uses them is called, which then throws IllegalArgumentException.
     */
    public final String serviceUUID;
    public String readUUID;
    public String writeUUID;
    public String notifyUUID;

    public BleUUIDConfig(String serviceUUID) {
        this(serviceUUID, null, null);
    }

    /**
     * Argument order is notify then write, with read last in the four-argument form.
     */
    public BleUUIDConfig(String serviceUUID, String notifyUUID, String writeUUID) {
        this(serviceUUID, notifyUUID, writeUUID, null);
    }

    public BleUUIDConfig(String serviceUUID, String notifyUUID, String writeUUID, String readUUID) {
        this.serviceUUID = serviceUUID;
        this.readUUID = readUUID;
        this.writeUUID = writeUUID;
        this.notifyUUID = notifyUUID;
    }

    public BleUUIDConfig setNotifyUUID(String notifyUUID) {
        this.notifyUUID = notifyUUID;
        return this;
    }

    public BleUUIDConfig setReadUUID(String readUUID) {
        this.readUUID = readUUID;
        return this;
    }

    public BleUUIDConfig setWriteUUID(String writeUUID) {
        this.writeUUID = writeUUID;
        return this;
    }
}
