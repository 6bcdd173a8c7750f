package com.symetia.netdevice.devtype;

/**
 * 备份的录像类型, value 即下发的 RECORDTYPE
 */
public enum STNetRecordVideoType {
    /**
     * These are bit flags: ALL (3) is NORMAL (1) | ALARM (2).
     */
    NORMAL(1),  // 普通录像
    ALARM(2),   // 报警录像
    ALL(3);     // 全部录像, 即旧接口固定下发的 RECORDTYPE 0x3

    private int value;

    STNetRecordVideoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
