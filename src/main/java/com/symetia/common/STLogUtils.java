/*
 * Static pass-throughs to android.util.Log at debug, info and error levels, with tag and message
 * passed on unchanged.
 */
package com.symetia.common;

import android.util.Log;

/**
 * 日志输出
 */
public class STLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
