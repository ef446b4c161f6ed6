/*
 * Event holding one code string; it has no setter, so the code cannot change after construction.
 */
package com.obvino.ring.app.mode.event;

/**
 * 微信登录
 */
public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
