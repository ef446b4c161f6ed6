/*
 * Event carrying one public int battery value, set by the constructor.
 */
package com.obvino.ring.app.mode.event;

/**
 * Description:更新设备电量
 */
public class UpdateDeviceBattery {
    public int battery;
    public UpdateDeviceBattery(int battery) {
        this.battery = battery;
    }
}
