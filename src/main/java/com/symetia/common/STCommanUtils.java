package com.symetia.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 公共工具
 */
public class STCommanUtils {

    /**
     * 时间转时间戳
     *
     * @param time : 格式 yyyy-MM-dd HH:mm:ss
     * @return 时间戳(毫秒)字符串
     */
    public static String dateToStamp(String time) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // text is parsed in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return String.valueOf(format.parse(time).getTime());
    }
}
