package com.symetia.netdevice.devtype;

/**
 * 导出下载方式, value 即下发的 STORAGE 值
 */
public enum STStorageType {
    /**
     * The code, not the ordinal, is sent as STORAGE, so keep FILE at 0.
     */
    FILE(0),    // 文件下载
    CLOUD(1);   // 云盘下载

    private int value;

    STStorageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
