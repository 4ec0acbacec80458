/*
 * Integer result codes, where zero means success and network failures use the negative -8xx range.
 */
package com.tencent.qqlive.qadconfig.adbase;

/**
 * These are compile-time constants, so callers inline their values.
 */
public class QAdResultCode {
    /**
     * 因为是网络异常，所以定义异常错误码在-8xx错误码段内
     */
    /** 正常 */
    public static final int Code_OK = 0;
    /** 网络不可用 */
    public static final int Code_Network_Unavailable = -800;
    /** 用于http请求（超时） */
    public static final int Code_Http_Socket_Timeout = -823;
    /** 用于http请求  连接超时 */
    public static final int Code_Http_Connect_TimeOut = -822;
    /** 用于http请求 失败 */
    public static final int Code_Http_Err = -827;
}
