/*
 * Pairs each playback disk kind with a fixed int code, 0 to 2, returned unchanged by getValue.
 */
package com.symetia.common;

/**
 * 回放磁盘类型 (DISKTYPE)
 */
public enum STSearchDiskType {
    HDD(0),             // 硬盘
    SDCARD(1),          // SD卡
    PROTECT_STORAGE(2); // 保护存储

    private int value;

    STSearchDiskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
