/*
 * Carries one MODULE and LEVEL pair; the upper-case field names become the JSON keys.
 */
package com.symetia.netdevice;

/**
 * 日志等级配置项，由Gson按字段名序列化为SETCFG中的一项
 */
public class LogLevelInfo {

    public String MODULE;   // 日志模块
    public int LEVEL;       // 日志等级
}
