package com.symetia.netdevice.devtype;

/**
 * 设备控制命令类型, value 即下发的 CMDTYPE
 */
public enum STNetCtrlCmdType {
    ;

    private int value;

    STNetCtrlCmdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
