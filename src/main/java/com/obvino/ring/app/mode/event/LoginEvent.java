/*
 * Event carrying one public boolean login flag, set by the constructor.
 */
package com.obvino.ring.app.mode.event;

public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean login) {
        isLogin = login;
    }
}
