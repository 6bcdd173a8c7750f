/*
 * Gives each restore target a fixed int code, read through getType rather than getValue.
 */
package com.symetia.common;

/**
 * 恢复默认参数类型
 */
public enum STRestoreType {
    DEVICE(0),  // 主机
    IPC(1);     // 摄像机，按通道掩码恢复

    private int type;

    STRestoreType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
