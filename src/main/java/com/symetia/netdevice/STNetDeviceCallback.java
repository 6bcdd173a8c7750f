package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * 设备消息回调接口
 */
public interface STNetDeviceCallback {

    /**
     * @param msgType  消息类型
     * @param data     消息内容
     * @param nLen     消息内容长度
     * @param ptrtUser 相关数据
     */
    void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int nLen, int ptrtUser);
}
