/*
 * Ring variants; UNKNOWN comes first, so its ordinal is 0.
 */
package com.draneren.smart_ring.bean;

public enum RingType {
    UNKNOWN,
    GOLD,
    SILVER,
    NORMAL,
    NORMAL_BLACK,
    NORMAL_BLUE,
    NORMAL_BROWN,
    NORMAL_RED;
}
