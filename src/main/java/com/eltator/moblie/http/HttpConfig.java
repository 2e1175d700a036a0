/*
 * Shared HTTP settings: a 30,000 ms timeout and a log tag.
 */
package com.eltator.moblie.http;

public class HttpConfig {
    //连接时间
    public static int HTTP_TIME=30*1000;

    //请求日志输出Tag
    public static final String HJ_HTTP="huangjiang-http";
}
