/*
 * Maps each upgrade target to an int code from 0 to 16 in declaration order, and nests the choice
 * of which P2 unit to upgrade.
 */
package com.symetia.netdevice.devtype;

/**
 * 升级文件类型
 */
public enum STNetDevUpgradeFileType {
    UPGRADE_IPC(0),
    UPGRADE_CP4(1),
    UPGRADE_4G(2),
    UPGRADE_GDS(3),
    UPGRADE_OBD(4),
    UPGRADE_RWATCH(5),
    UPGRADE_PRINTER(6),
    UPGRADE_DSM_PARAM(7),
    UPGRADE_SERVER_PARAM(8),
    UPGRADE_IPC_PARAM(9),
    UPGRADE_CANBOX(10),
    UPGRADE_SLALARM(11),
    UPGRADE_GPS(12),
    UPGRADE_CONTROL_BOX(13),
    UPGRADE_TEMPERATURE_PANEL(14),
    UPGRADE_P2(15),
    UPGRADE_P2TOF(16);

    private int value;

    STNetDevUpgradeFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * P2升级类型, value 即下发的 P2 值
     */
    public enum STNetDeviceP2Type {
        P2_FIRST(0),     // 第一个P2; 与 P2_SECOND 相隔2, 使其与 UPGRADE_P2/UPGRADE_P2TOF 相加所得的 SSRC 互不相同
        /**
         * With UPGRADE_P2 at 15 and UPGRADE_P2TOF at 16, P2_FIRST gives sums of 15 and 16 and
         * P2_SECOND gives 17 and 18; a value of 1 would repeat 16.
         */
        P2_SECOND(2);    // 第二个P2

        private int value;

        STNetDeviceP2Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
