/*
 * Declares no constants of its own; it only groups the nested file-type and file-location enums
 * used when sending a file.
 */
package com.symetia.netdevice.devtype;

/**
 * 发送文件到设备的相关类型
 */
public enum STNetDevSendFileType {
    ;

    /**
     * 文件类型, value 即下发的 TYPE
     */
    public enum SendFileType {
        /**
         * These codes 0 and 1 are the same numbers as LOCAL and SERVER; the field they are sent in
         * gives them their meaning.
         */
        CONFIG(0),  // 配置文件
        UPGRADE(1); // 升级文件

        private int value;

        SendFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 文件位置, value 即下发的 LOCATION
     */
    public enum SendFileLocationType {
        LOCAL(0),   // 本地
        SERVER(1);  // 服务器

        private int value;

        SendFileLocationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
