/*
 * Carries one ring connection result code to event subscribers; the code is fixed when the event
 * is built.
 */
package com.obvino.ring.app.mode.event;

/**
 * Outcome of a ring connection: 10000 when connected, else the IotException code of the failure.
 */
public class ConnectStateEvent {
    private final int code;

    public ConnectStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
