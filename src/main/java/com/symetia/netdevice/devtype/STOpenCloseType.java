package com.symetia.netdevice.devtype;

/**
 * SDK通用开关控制类型, value 即下发的 TYPE
 */
public enum STOpenCloseType {
    /**
     * OPEN is 0 and CLOSE is 1, not the usual true-means-on mapping.
     */
    OPEN(0),    // 打开
    CLOSE(1);   // 关闭

    private int value;

    STOpenCloseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
