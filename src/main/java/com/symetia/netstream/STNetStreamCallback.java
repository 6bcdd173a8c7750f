package com.symetia.netstream;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * 视频流消息回调接口
 */
public interface STNetStreamCallback {

    /**
     * @param msgType 消息类型
     * @param data    消息内容
     * @param len     消息内容长度
     * @param param   相关数据
     */
    void netstreamCallback(STNetDevMsgType msgType, byte[] data, int len, int param);
}
