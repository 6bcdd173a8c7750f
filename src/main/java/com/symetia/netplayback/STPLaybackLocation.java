/*
 * Maps playback record locations to LOCATION codes, device 0 and server 1, through getValue.
 */
package com.symetia.netplayback;

/**
 * 回放录像的位置 (LOCATION)
 */
public enum STPLaybackLocation {
    DEVICE(0),  // 设备
    SERVER(1);  // 服务器

    private int value;

    STPLaybackLocation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
