package com.symetia.netdevice.devtype;

/**
 * 调度屏文本消息相关类型
 */
public enum STNetDevSMSType {
    ;

    /**
     * 信息类型, value 即下发的 TYPE
     */
    public enum STNetSMSType {
        ;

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
        ;

        private int value;

        STNetSMSFlagType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
