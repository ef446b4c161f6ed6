/*
 * Event carrying one public boolean login flag, set by the constructor.
 */
package com.obvino.ring.app.mode.event;

public class OneKeyEvent {
    public boolean isLogin;

    public OneKeyEvent(boolean login) {
        isLogin = login;
    }
}
