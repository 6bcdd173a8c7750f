/*
 * Holds one STARTTIME and ENDTIME string pair; the field names become the JSON keys.
 */
package com.symetia.netplayback;

/**
 * MVSP回放时间段，由Gson序列化为TIMESEGLIST中的一项
 */
public class MVSPTimeSeg {

    public String STARTTIME;    // 开始时间
    public String ENDTIME;      // 结束时间
}
