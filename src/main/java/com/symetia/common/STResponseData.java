/*
 * Packs a native call's result into an error code and a UTF-8 reply string. Both factories take
 * the raw return value, the reply buffer and the length the native call wrote into WrapLong; the
 * second also lets a device error code replace a successful return.
 */
package com.symetia.common;

import com.symetia.netdevice.WrapLong;

import java.nio.charset.StandardCharsets;

/**
 * 信令回应包：错误码和回应内容
 */
public class STResponseData {

    private int error;              // 错误码，0表示成功
    private String responseStr;     // 回应内容，一般是JSON

    public STResponseData(int error, String responseStr) {
        this.error = error;
        this.responseStr = responseStr;
    }

    /**
     * @param ret : 接口返回值
     * @param buf : 回应缓冲区
     * @param len : 回应长度
     */
    public static STResponseData composeResStr(long ret, byte[] buf, WrapLong len) {
        return new STResponseData((int) ret, bufToString(buf, len));
    }

    /**
     * 接口返回0时，错误码取设备返回的errorcode
     */
    public static STResponseData composeResStr(long ret, byte[] buf, WrapLong len, WrapLong errorcode) {
        int error = (int) ret;
        // Example: ret 0 with errorcode 5 gives error 5, while ret -1 keeps -1 whatever errorcode
        // holds.
        if (0 == ret && null != errorcode) {
            error = errorcode.intValue();
        }
        return new STResponseData(error, bufToString(buf, len));
    }

    // 取buf前len个字节(UTF-8)，长度限制在缓冲区范围内
    private static String bufToString(byte[] buf, WrapLong len) {
        // Clamps the length into 0..buf.length: len 300 with a 256-byte buffer decodes 256 bytes,
        // and a negative len gives an empty string.
        int n = (int) Math.max(0L, Math.min(len.value, buf.length));
        return new String(buf, 0, n, StandardCharsets.UTF_8);
    }

    public int getError() {
        return error;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
