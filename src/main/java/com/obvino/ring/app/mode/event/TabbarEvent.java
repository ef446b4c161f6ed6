/*
 * Event carrying one public string message, set by the constructor.
 */
package com.obvino.ring.app.mode.event;

public class TabbarEvent {
    public String message;
    public TabbarEvent(String welcome1) {
        message=welcome1;
    }
}
