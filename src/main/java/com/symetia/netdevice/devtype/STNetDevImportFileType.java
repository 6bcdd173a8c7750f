/*
 * Maps each importable file kind to an int code, 0 through 13 in declaration order. Import codes
 * are separate from export codes: CONFIG is 0 in both, but P2_PARAM is 13 here and 15 for export.
 */
package com.symetia.netdevice.devtype;

/**
 * 导入文件类型
 */
public enum STNetDevImportFileType {
    CONFIG(0),                          // 配置文件
    GDSCONFIG_FILE(1),                  // GDS配置
    EFENCE_FILE(2),                     // 电子围栏
    HWTABLE_FILE(3),
    EVIDENCE_FILE(4),                   // 取证
    DRIVER_RESP_SURE(5),
    C28_CAMERA_CONFIG_FILE(6),
    C34_CAMERA_CONFIG_FILE(7),
    MOTION_SENSOR_CONFIG_FILE(8),       // 运动传感器配置
    SCHOOL_BUS_ALARM_MP3_FILE(9),       // 校车报警mp3
    TEMPERATURE_PANEL_CONFIG(10),       // 温度面板配置
    TEMPERATURE_PANEL_AUDIO_FILE(11),   // 温度面板mp3
    AI_MP3_FILE(12),
    P2_PARAM(13);

    private int value;

    STNetDevImportFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
