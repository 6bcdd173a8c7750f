/*
 * Only CONFIG exists, with code 0, so remote parameter files always go as TYPE 0.
 */
package com.symetia.netdevice.devtype;

/**
 * 远程导入/导出参数文件类型, value 即下发的 TYPE
 */
public enum STRemoteParamFileType {
    CONFIG(0);  // 参数配置文件

    private int value;

    STRemoteParamFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
