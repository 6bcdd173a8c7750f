package com.symetia.netdevice.devtype;

/**
 * 磁盘格式化类型, value 即下发的 FORMATTYPE
 */
public enum STNetDevFormatType {
    /**
     * The numbers are sent, so renumbering them changes which format the device runs.
     */
    QUICK(0),   // 快速格式化
    FULL(1);    // 完全格式化

    private int value;

    STNetDevFormatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
