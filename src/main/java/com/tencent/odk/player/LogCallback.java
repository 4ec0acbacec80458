package com.tencent.odk.player;

/**
 * 自定义日志输出回调接口：使用者可实现该接口，以自己的方式输出日志。
 * 日志输出等级依次为：debug，info，warn，error。
 */
public interface LogCallback {

    /**
     * debug级别日志
     */
    void debug(String tag, String msg);

    /**
     * warn级别日志
     */
    void warn(String tag, String msg);

    /**
     * info级别日志
     */
    void info(String tag, String msg);

    /**
     * error级别日志
     */
    void error(String tag, String msg);

    /**
     * 带异常信息的warn级别日志
     */
    void warn(String tag, String msg, Throwable ex);

    /**
     * 带异常信息的info级别日志
     */
    void info(String tag, String msg, Throwable ex);
}
