/*
 * Wraps each status-query kind in a fixed int; its single constant, ALL, carries -1.
 */
package com.symetia.common;

/**
 * 设备状态查询类型，除ALL外为QMASK位
 */
public enum STQueryStatusType {
    ALL(-1);    // 查询全部，发送时不带QMASK

    private int value;

    STQueryStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
