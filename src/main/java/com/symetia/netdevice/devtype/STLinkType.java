/*
 * Declares the five link kinds as plain constants with no attached int code.
 */
package com.symetia.netdevice.devtype;

/**
 * 设备连接类型(登录时按类型选择协议)
 */
public enum STLinkType {
    LINK_N9M,
    LINK_MVSP,
    LINK_MDVR,
    LINK_808,
    LINK_1078
}
