package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * 和服务代理相关的常量配置类
 */
public interface IServerProxyConstants {
    /**  获取声纹识别的权限 */
    String ACT_DSR_AUTH = "dsrAuth";
    /**  上传语音进行声纹识别 */
    String ACT_DSR = "dsr";
}
