/*
 * Maps backup kinds to consecutive int codes 0 to 5, returned by getValue.
 */
package com.symetia.netdevice.devtype;

/**
 * 录像备份类型
 */
public enum STNetDevBackupType {
    ALL(0),
    BLACKBOX(1),
    RECORDFILE(2),
    AVI(3),
    MP4(4),
    FTP(5);

    private int value;

    STNetDevBackupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
