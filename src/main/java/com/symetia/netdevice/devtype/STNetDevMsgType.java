/*
 * Names each native callback message code from 0 through 26, one constant per code; the device and
 * stream callback interfaces receive these constants.
 */
package com.symetia.netdevice.devtype;

/**
 * 网络SDK回调消息类型, value 为底层库回调的消息码
 */
public enum STNetDevMsgType {
    NMSG_VIDEO_STREAM(0),
    NMSG_JSON(1),
    NMSG_DEV_OFFLINE(2),
    NMSG_DEV_CODE(3),
    NMSG_FILE_HEAD(4),
    NMSG_DISCONNECT(5),
    NMSG_PLAY_END(6),
    NMSG_KILL(7),
    NMSG_SWITCH_STREAM(8),
    NMSG_DEV_ONLINE(9),
    NMSG_BUFFERING(10),
    NMSG_PLAYING(11),
    NMSG_REG_ONLINE(12),
    NMSG_REG_OFFLINE(13),
    NMSG_TASK_STOP(14),
    NMSG_YUV_DATA(15),
    NMSG_TRANS_DATA(16),
    NMSG_TALK_BREAK(17),
    NMSG_TALK_START(18),
    NMSG_TASK_COMPLTED(19),
    NMSG_STATUS_NOTIFY(20),
    NMSG_TASK_FAILED(21),
    NMSG_PROXY_MSG(22),
    NMSG_VIDEO_STATE_SUCCESS(23),
    NMSG_VIDEO_STATE_FAILED(24),
    NMSG_FPS_INFO(25),
    // 未识别的消息码都归到这里
    NMSG_OTHER_MSG(26);

    /**
     * Fixed per constant; it matches the ordinal only because the codes run from 0 to 26 without
     * gaps.
     */
    private int value;

    STNetDevMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
