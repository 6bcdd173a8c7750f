/*
 * Maps each exportable file kind to an int code from 0 to 24, one code per constant in declaration
 * order, and nests the alarm filter used when alarm logs are exported. getValue returns the
 * explicit code, so inserting a constant in the middle would not shift existing codes, but a new
 * constant needs an unused number.
 */
package com.symetia.netdevice.devtype;

/**
 * 导出文件类型
 */
public enum STNetDevExportFileType {
    ALARM(0),                       // 报警日志
    CONFIG(1),                      // 配置文件
    USER(2),                        // 用户日志
    BLACKBOX(3),                    // 黑匣子
    IMAGE(4),                       // 图片
    ROUTERLOG(5),                   // 拨号日志
    MEATDATA(6),                    // 元数据
    PRINTBACKUPFILE(7),
    GDSCONFIG_FILE(8),
    GPSSOURCE_FILE(9),
    EFENCE_FILE(10),                // 电子围栏
    HWTABLE_FILE(11),
    EVIDENCE_FILE(12),              // 取证
    PASSENGER_FLOW_MDVR_FILE(13),
    PASSENGER_FLOW_FILE(14),        // 客流
    P2_PARAM(15),
    C28_CAMERA_CONFIG_FILE(16),
    EVIDENCE_DATA_FILE(17),
    FACE_DATABASE(18),
    C34_CAMERA_CONFIG_FILE(19),
    MOTION_SENSOR_CONFIG_FILE(20),
    DUBAI_CAR_PLATE_PICTURE(21),
    TEMPERATURE_PANEL_CONFIG(22),   // 温度面板配置
    DSM_CONFIG(23),
    USER_1062_CUSTOM(24);           // 1062用户自定义日志

    private int value;

    STNetDevExportFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 导出报警日志时的报警类型, 只有大于0的值才作为 DOWNALARM 下发
     */
    public enum STNetDevExportAlarmType {
        /**
         * ALL's 0 is not greater than 0, so choosing it sends no DOWNALARM and leaves alarm types
         * unfiltered.
         */
        ALL(0);     // 不过滤报警类型

        private int value;

        STNetDevExportAlarmType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
