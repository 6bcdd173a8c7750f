package com.symetia.netdevice;

/**
 * 视频通道控制项
 */
public class ChnSigInfo {

    /**
     * These are plain public fields with no checks. Both values are passed on exactly as given.
     */
    public int chn;     // 通道号
    public int sig;     // 控制值
}
