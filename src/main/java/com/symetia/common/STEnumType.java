/*
 * Groups five small enums that turn SDK options into the int codes sent in commands: parameter
 * kind, remote snapshot kind, stream kind, rotation and file data kind. Each constant stores its
 * code in a field set once by the constructor and returned by getValue, so the codes do not depend
 * on declaration order.
 */
package com.symetia.common;

/**
 * SDK 公共枚举
 */
public class STEnumType {

    /**
     * 设备参数类型 (GETCONFIG 的 PARAMTYPE)
     */
    public enum STNetDevParamType {
        COMMON(0),      // 通用参数，按项目名获取
        NETWORK(1);     // 网络参数

        private int value;

        STNetDevParamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 远程抓图类型 (REMOTEPIC 的 CMDTYPE)
     */
    public enum STRequestCatchPicType {
        REMOTE_CHANNEL_PICTURE(0),  // 通道抓图
        AVM_PICTURE(1);             // 环视抓图

        private int value;

        STRequestCatchPicType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 码流类型：0-主码流，1-子码流
     */
    public enum STStreamType {
        MAIN(0),        // 主码流
        SUB(1),         // 子码流
        SUBANDMAIN(2),  // 复合流
        IMAGE(3);       // 图片流

        private int value;

        STStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 旋转类型：值v置第v位，第3位为镜像标志
     */
    public enum STRotateType {
        /**
         * getValue returns the plain index 0 to 2, not a bit mask, and the enum holds no mirror
         * flag; STPlayBackRotateType carries that separately.
         */
        NOMAL(0),       // 不旋转
        ROTATE_90(1),   // 旋转90度
        ROTATE_180(2);  // 旋转180度

        private int value;

        STRotateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 文件数据类型 (SEARCHFILESIZE 的 FILETYPE)
     */
    public enum STFileDataType {
        VIDEO(0),       // 录像
        BLACKBOX(1);    // 黑匣子

        private int value;

        STFileDataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
