package com.symetia.netdevice.devtype;

/**
 * 第三方摄像头通道控制类型, value 即下发的 OPER
 */
public enum STAHDOprType {
    /**
     * OPEN is 0 and CLOSE is 1, the reverse of a true-means-on flag.
     */
    OPEN(0),    // 打开通道
    CLOSE(1);   // 关闭通道

    private int value;

    STAHDOprType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
