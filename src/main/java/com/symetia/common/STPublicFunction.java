/*
 * Reads bytes[7] first and shifts it upward, so bytes[0] ends lowest; arrays under eight bytes
 * throw.
 */
package com.symetia.common;

/**
 * 公共函数
 */
public class STPublicFunction {

    /**
     * 前8个字节按小端序转换为long
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
