package com.symetia.netdevice.devtype;

/**
 * 设备控制命令类型, value 即下发的 CMDTYPE
 */
public enum STNetCtrlCmdType {
    /**
     * START is 0 and STOP is 1. The number is sent, not the ordinal.
     */
    START(0),   // 开始
    STOP(1);    // 停止

    private int value;

    STNetCtrlCmdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
