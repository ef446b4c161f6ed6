package com.obvino.ring.app.mode.event;

/**
 * 更新设备列表
 */
public class UpdateDeviceList {
}
