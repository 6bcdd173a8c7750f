package com.symetia.netdevice.devtype;

/**
 * 第三方摄像头通道控制类型, value 即下发的 OPER
 */
public enum STAHDOprType {
    ;

    private int value;

    STAHDOprType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
