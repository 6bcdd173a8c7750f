package com.symetia.netdevice.devtype;

/**
 * 存储介质类型, value 即下发的 RESTRAGE 值
 */
public enum STNetDevDiskType {
    /**
     * These are powers of two, so they can be OR-ed into one mask. Example: HDD | SDCARD = 3.
     */
    HDD(1),             // 硬盘
    SDCARD(2),          // SD卡
    PROTECT_STORAGE(4); // 保护存储

    private int value;

    STNetDevDiskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
