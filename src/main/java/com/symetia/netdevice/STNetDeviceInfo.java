/*
 * Holds every login and connection setting as public mutable fields that callers fill in before
 * loginServer, which may also write back into them. Fields left unset keep Java defaults: null
 * strings, false flags and 0 ints, except serverProtocol.
 */
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

/**
 * 设备登录信息
 */
public class STNetDeviceInfo {

    public STLinkType linkType;         // 连接类型
    public String deviceIP;             // 设备地址
    public String deviceName;           // 设备名称/车牌号
    public String username;             // 用户名
    public String password;             // 密码
    public String simCardNum;           // SIM卡号
    public String proxyServerIP;        // 代理服务器地址
    public String s17AccessSession;     // S17访问会话
    public String deviceID;             // 设备ID

    public int proxyServerPort;         // 代理服务器端口
    public int deviceMediaPort;         // 设备媒体端口
    public int plateColorID;            // 车牌颜色
    /**
     * Starts at -1 so that an unset choice differs from protocol 0.
     */
    public int serverProtocol = -1;     // 协议选择，-1表示未定义
    public int loginType;               // 登录类型
    public int loginObject;             // 登录对象
    public int playDevID;               // 播放设备ID
    public int protocolType;            // 协议类型（负载均衡查询）
    public int mediaType;               // 媒体类型（负载均衡查询）

    public boolean bProxy;              // 是否代理
    public boolean useMd5Normal;        // 是否使用普通MD5
    /**
     * When true, the load-balance test shows login first querying proxyServerIP and
     * proxyServerPort, then replacing both with the answer, or failing with -1 if no balancer
     * replies.
     */
    public boolean isLoadBalance;       // 是否负载均衡
    public boolean isUseHttp;           // 负载均衡查询使用http，否则https

    public int channelCounts;           // 通道个数
    public int deviceSubType;           // 设备子类型

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setChannelCounts(int channelCounts) {
        this.channelCounts = channelCounts;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }
}
