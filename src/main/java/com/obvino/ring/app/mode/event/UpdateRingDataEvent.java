package com.obvino.ring.app.mode.event;

/**
 * Description:更新设备信息
 */
public class UpdateRingDataEvent {
}
