/*
 * Maps control-event requests to CTRLEVENTTYPE codes 0 to 5; getValue returns the explicit code,
 * so the codes survive reordering.
 */
package com.symetia.netdevice.devtype;

/**
 * 请求控制事件类型, value 即下发的 CTRLEVENTTYPE
 */
public enum STNetRequestCtrlEventType {
    UPGRADE_CAR_TYPE_FILE_WITH_ID(0),   // 升级车型文件
    UPGRADE_MOTION_SENSOR(1),           // 升级运动传感器
    START_AVM_CALIBRATE(2),             // AVM校准
    GET_CAR_MODEL_LIST(3),              // 获取车型列表
    SET_CAR_MODEL(4),                   // 设置车型
    UPGRADE_EXTRA_BOX(5);

    private int value;

    STNetRequestCtrlEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
