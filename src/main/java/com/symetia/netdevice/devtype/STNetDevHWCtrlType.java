package com.symetia.netdevice.devtype;

/**
 * 硬件配置表控制类型, value 即下发的 CMDTYPE
 */
public enum STNetDevHWCtrlType {
    ;

    private int value;

    STNetDevHWCtrlType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
