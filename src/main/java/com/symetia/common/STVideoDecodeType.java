/*
 * Maps decode modes to int codes, and getDecodeType picks the one playback uses.
 */
package com.symetia.common;

/**
 * 视频解码类型 (DECODETYPE)
 */
public enum STVideoDecodeType {
    SOFTWARE(0),    // 软解码
    HARDWARE(1);    // 硬解码

    private int value;

    STVideoDecodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 回放使用的解码类型
     */
    public static STVideoDecodeType getDecodeType() {
        // Returns SOFTWARE unconditionally, so playback decodes with code 0.
        return SOFTWARE;
    }
}
