/*
 * Declares no constants of its own and serves only as a namespace for two nested enums giving the
 * message type and alarm-flag codes.
 */
package com.symetia.netdevice.devtype;

/**
 * 调度屏文本消息相关类型
 */
public enum STNetDevSMSType {
    /**
     * The lone semicolon ends an empty constant list, so the outer enum has no values.
     */
    ;

    /**
     * 信息类型, value 即下发的 TYPE
     */
    public enum STNetSMSType {
        TEXT(0);    // 文本信息

        private int value;

        STNetSMSType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 报警标志, value 即下发的 FLAG
     */
    public enum STNetSMSFlagType {
        NORMAL(0),  // 非报警
        ALARM(1);   // 报警

        private int value;

        STNetSMSFlagType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
