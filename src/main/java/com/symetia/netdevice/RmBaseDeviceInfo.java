package com.symetia.netdevice;

import java.util.Map;

/**
 * 登录信息基类
 */
public abstract class RmBaseDeviceInfo {

    /**
     * 完整的登录命令 {"KEY":"LOGIN","PARAM":{...}}，由login()序列化后发送
     */
    public abstract Map<String, Object> getParamMap();
}
