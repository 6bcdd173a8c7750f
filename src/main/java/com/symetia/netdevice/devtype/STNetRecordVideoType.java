package com.symetia.netdevice.devtype;

/**
 * 备份的录像类型, value 即下发的 RECORDTYPE
 */
public enum STNetRecordVideoType {
    ;

    private int value;

    STNetRecordVideoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
