package com.symetia.netdevice.devtype;

/**
 * 磁盘格式化类型, value 即下发的 FORMATTYPE
 */
public enum STNetDevFormatType {
    ;

    private int value;

    STNetDevFormatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
