package com.tencent.httpproxy.api;

import android.content.Context;

import java.util.Map;

/**
 * Player-facing proxy API. Most calls take a playerID, so offsets, error codes and vinfo results
 * are looked up per player. FactoryManager supplies either PlayManagerImpl or a PlayManagerFactory
 * instance. startAdvPlay and startOnlineOrOfflinePlay declare a plain Exception, so callers must
 * catch broadly.
 */
public interface IPlayManager {
    /**
     * Interface fields are implicitly public, static and final, so these are constants even
     * without the modifiers. The value 2 is not assigned.
     */
    public static int TYPE_AUTO = 0;
    public static int TYPE_HTTP = 1;
    public static int TYPE_HLS = 3;

    /**
     * 设置height_url=URL时播放地址对应的vid
     *
     * @param realVid   vid
     * @param realDefn  defn
     * @param bCache    是否本地播放（即Cache下载）
     * @param bDownload 是否是下载
     * @return 错误码
     */
    public int setNextVid(Context context, String realVid, String realDefn, boolean bCache, boolean bDownload);

    /**
     * 设置OpenApi参数
     *
     * @param open_id          openid
     * @param pf_key           pf_key
     * @param pf               pf
     */
    public void setOpenApi(String open_id, String access_token, String pf_key, String pf);

    public int getDWType();

    /**
     * 获取偏移量
     *
     * @return 偏移量
     */
    public long getTotalOffset(int playerID);

    /**
     * 获取当前播放的偏移量
     *
     * @return 偏移量
     */
    public long getCurrentOffset(int playerID);

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode(int playerID);

    /**
     * 设置错误码
     *
     * @return 错误码
     */
    public int setErrorCode(int preErrorCode, int errorCode);

    /**
     * 根据PlayerID构造播放url。
     *
     * @param playerID 播放器id
     * @return 播放url
     */
    public String buildPlayURLMP4(int playerID, boolean bDrm);

    /**
     * 根据PlayerID构造截图用的url。
     *
     * @param playerID 播放器id
     * @return url
     */
    public String buildCaptureImageURLMP4(int playerID, boolean bDrm);

    /**
     * 根据PlayerID构造备用播放url。
     *
     * @param playerID 播放器id
     * @return 播放url列表
     */
    public String[] buildPlayURLMP4Back(int playerID);

    /**
     * 获取vinfo
     *
     * @param playerID 播放器id
     * @return getVinfo结果
     */
    public IGetvinfoResult getVideoInfo(int playerID);

    /**
     * 准备MP4播放
     */
    public void prepareMP4(int playerID);

    /**
     * 是否使用了cache
     */
    public boolean isLocalVideo(int playerID);

    /**
     * 停止播放
     */
    public void stopPlay(int playerID);

    /**
     * 设置cookie
     */
    public void setCookie(String cookie);

    /**
     * 启动广告下载
     */
    public String startAdvPlay(String cgiparam) throws Exception;

    /**
     * 设置广告下载监听
     */
    public void setAdvDownloadListener(IAdvDownloadListener dlListener);

    /**
     * 设置画质播放监听
     */
    public void setPlayListener(IPlayListener listener);

    /**
     * 设置播放预准备监听
     */
    public void setPrepareListener(IPrepareListener listener);

    /**
     * 设置播放能力
     */
    void setPlayCapacity(int capacity);


    /**
     * 根据本地视频或者在线播放的方式
     *
     * @param playerID  播放器id
     * @param strVid    vid
     * @param defn      画质id
     * @param localPath 本地文件路径
     * @param bPlayback 是否是回看
     * @param bDrm      是否需要drm
     * @param referer   refer
     * @param headers   头
     */
    public int startOnlineOrOfflinePlay(int playerID, String strVid, String defn, String localPath, boolean bPlayback, boolean bDrm, String referer, Map<String, String> headers) throws Exception;

    /**
     * 获取获取DLNA投屏的url
     *
     * @param playerID  播放器id
     * @param strVid    vid
     * @param defn      画质id
     * @param localPath 本地文件路径
     * @param bPlayback 是否是回看
     * @param bDrm      是否需要drm
     * @param referer   refer
     * @param headers   头
     */
    public int getDlnaUrl(int playerID, String strVid, String defn, String localPath, boolean bPlayback, boolean bDrm, String referer, Map<String, String> headers);

    /**
     * 获取指定的ITimecostReport
     *
     * @param playerID 播放器id
     * @return TimecostReport
     */
    ITimecostReport getTimecostReport(int playerID);
}
