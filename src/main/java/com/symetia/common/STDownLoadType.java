/*
 * Pairs each playback source with a fixed int code that getValue returns unchanged.
 */
package com.symetia.common;

/**
 * MVSP回放视频的源 (DOWNLOADTYPE)
 */
public enum STDownLoadType {
    DEVICE(0),  // 设备
    SERVER(1);  // 服务器

    private int value;

    STDownLoadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
