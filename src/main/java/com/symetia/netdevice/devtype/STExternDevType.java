/*
 * Maps external device kinds to TYPE codes; MOTION_SENSOR is the only constant, with code 0.
 */
package com.symetia.netdevice.devtype;

/**
 * 外接设备类型(校正六轴扩展), value 即下发的 TYPE
 */
public enum STExternDevType {
    MOTION_SENSOR(0);   // 外接运动传感器

    private int value;

    STExternDevType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
