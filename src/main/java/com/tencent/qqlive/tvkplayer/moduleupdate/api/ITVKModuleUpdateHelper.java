package com.tencent.qqlive.tvkplayer.moduleupdate.api;

/**
 * Passed to TVKModuleUpdaterFactory.initUpdaterWithHelper; either method may throw any exception
 * straight to its caller.
 */
public interface ITVKModuleUpdateHelper {
    /**
     * 请求获取模块最新版本号
     * @param key 标识
     * @param api 具体模块名字
     * @param version 当前模块版本号
     * @return 模块最新版本号
     */
    public String getLastestVersion(String key, String api, String version) throws Exception;

    /**
     * 下载指定最新版本模块
     * @param link 模块版本下载链接
     * @param outputPath 下载后内容输出地址
     * @param maxRetryTimes 错误重试次数
     */
    public void downloadModule(String link, String outputPath, int maxRetryTimes) throws Exception;
}
