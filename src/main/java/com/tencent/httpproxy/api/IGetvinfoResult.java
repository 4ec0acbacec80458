/*
 * Read-only view of one getvinfo response: whether it succeeded and its error code, the available
 * formats, the CDN id, several XML forms of the response, and media facts such as duration, file
 * size, fragment count, download type and logo info.
 */
package com.tencent.httpproxy.api;

import com.tencent.qqlive.mediaplayer.vinfo.FormatInfo;
import com.tencent.qqlive.mediaplayer.vinfo.LogoInfo;

import java.util.ArrayList;

/**
 * 提供getvinfo结果接口
 */
public interface IGetvinfoResult {

    /**
     * 获取错误码
     */
    public int getErrorCode();

    /**
     * 是否成功
     */
    public boolean isSuccess();

    /**
     * 画质列表
     */
    public ArrayList<FormatInfo> getFormatList();

    /**
     * CDNID
     */
    public String getCDNID();

    /**
     * 获取xml
     */
    public String getXml();

    /**
     * 获取clipmp4xml
     */
    public String getClipMp4Xml();

    /**
     * 获取PlayCLip中的xml
     */
    public String getPlayClipXml();

    /**
     * 获取在线playclip的xml
     */
    public String getPlayClipXmlOnline();


    /**
     * Returns the play URL carried by the result, as opposed to the XML payloads returned by the
     * getters above.
     */
    public String getPlayURL();

    /**
     * 获取格式信息
     */
    public int getVideoFormat();

    /**
     * vtype，长短视频
     */
    public int getProgType();

    /**
     * 时长
     */
    public int getDuration();

    /**
     * 付费随看
     */
    public int getPaych();

    /**
     * 返回下载类型
     */
    public int getDownloadType();

    /**
     * 文件大小
     */
    public long getFileSize();

    /**
     * 返回分段个数
     */
    public int getFragmentCount();

    /**
     * 片头片尾信息
     */
    public LogoInfo getLogoInfo();
}
