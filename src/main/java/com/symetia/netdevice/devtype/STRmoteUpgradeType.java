/*
 * Defines one upgrade kind, SYSTEM, whose getValue yields 0 for the TYPE field.
 */
package com.symetia.netdevice.devtype;

/**
 * 远程升级文件类型, value 即下发的 TYPE
 */
public enum STRmoteUpgradeType {
    SYSTEM(0);  // 系统升级(版本文件)

    private int value;

    STRmoteUpgradeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
