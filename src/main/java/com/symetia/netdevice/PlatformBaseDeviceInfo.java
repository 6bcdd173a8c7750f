/*
 * Holds the four login values fixed at construction and turns them into the nested LOGIN command
 * map that the base class requires.
 */
package com.symetia.netdevice;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台设备登录信息：设备地址、端口、用户名、密码
 */
public class PlatformBaseDeviceInfo extends RmBaseDeviceInfo {

    private String deviceIp;
    private int devicePort;
    private String userName;
    private String password;

    public PlatformBaseDeviceInfo(String deviceIp, int devicePort, String userName, String password) {
        this.deviceIp = deviceIp;
        this.devicePort = devicePort;
        this.userName = userName;
        this.password = password;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    @Override
    public Map<String, Object> getParamMap() {
        // Fresh maps are built on every call, so a caller may change the result without touching
        // this object.
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        // devicePort goes in as an Integer, and null strings are stored as null values, which
        // HashMap allows.
        paramMap.put("DEVIP", deviceIp);
        paramMap.put("DEVPORT", devicePort);
        paramMap.put("USERNAME", userName);
        paramMap.put("PASSWORD", password);

        keyMap.put("KEY", "LOGIN");
        keyMap.put("PARAM", paramMap);
        return keyMap;
    }
}
