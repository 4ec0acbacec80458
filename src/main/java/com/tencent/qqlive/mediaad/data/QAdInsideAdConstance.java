/*
 * Groups the integer and string constants used by the in-stream ad code into annotation types, one
 * per kind of code: player callback type, playback failure reason, empty-order style, WebView
 * kind, ad view tag, rich-media click command, custom MediaView command and rich-media resource
 * URI kind. Each annotation type has SOURCE retention, so annotations written with it are dropped
 * at compile time. Its members are implicitly public static final compile-time constants, so javac
 * copies their values into the code that uses them.
 */
package com.tencent.qqlive.mediaad.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdInsideAdConstance {
    /**
     * 贴片广告播放器回调的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_TYPE {
        int PLAY_TYPE_START = 1;  // 播放开始
        int PLAY_TYPE_PAUSE = 2;  // 暂停播放
        int PLAY_TYPE_RESUME = 3; // 恢复播放
        int PLAY_TYPE_COMPLETE = 4; // 播放结束
        int PLAY_TYPE_RESTART = 5; // 重新播放
        int PLAY_TYPE_ERROR = 6; // 播放广告失败
        /**
         * The values are not contiguous: 7 to 9 are not defined in this set, so code that switches
         * on these must not assume a dense range from 1.
         */
        int PLAY_TYPE_INTERRUPT = 10; // 中断播放
    }

    /**
     * 素材播放失败原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_FAIL_REASON {
        int FODDER_DOWNLOAD_FAIL = 1; // 素材下载失败
        int FODDER_PLAY_FAIL = 2; // 素材播放失败
        int OTHER = 3; // 其它
    }

    /**
     * 无填充广告商单样式类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EMPTY_ORDER_TYPE {
        int ORDER_TYPE_EMPTY = 1; // 空白商单
        int ORDER_TYPE_SPA = 2; // SPA商单
    }

    /**
     * WebView类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WEBVIEW_TYPE {
        int WEBVIEW_TYPE_SDK = 1;
        int WEBVIEW_TYPE_APP = 2;
    }

    /**
     * 广告view所带的tag，用来判断点击的是广告的区域
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface INSIDE_VIEW_TAG {
        int COUNT_DOWN_VIEW = 1;
        int DETAIL_VIEW = 2; // 广告详情进入
    }

    /**
     * 丰富媒体——广告view点击类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MRAID_VIEW_CLICK_TYPE {
        /**
         * The click types run from 1 to 9 with no gaps. Each value picks a different handling path
         * for a click or lifecycle event coming from a rich-media ad view.
         */
        int OPEN_CANVAS = 1; // 打开canvas  落地页点击之后不进行特殊处理，走落地页的逻辑
        int VIEW_MORE = 2; // 查看更多  点击之后上报
        int SKIP_CURRENT_AD = 3; // 跳过广告  点击之后上报
        int DO_CLICK_AND_THIRD_PARTY_REPORT = 4; // 丰富媒体场景下的正常的点击，需要做点击
        int DO_CLICK_REPORT = 5; // 丰富媒体场景下的正常的点击，只做点击上报，不做任何其他操作
        int DO_RICH_MEDIA_VIEW_REPORT = 6; // 调用丰富媒体框架的view_report方法上报view事件
        int RICH_MEDIA_VIEW_DESTORY = 7; // 丰富媒体view销毁之后的回调
        int RESUME_VIDEO = 8; // 广告view的恢复播放
        int PAUSE_VIDEO = 9; // 广告view的暂停播放

    }

    /**
     * 自定义方式给MediaView发送的命令
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CUSTOM_CMD{
        /**
         * The command string is identical to its own constant name, so the receiver must compare
         * it exactly, including case.
         */
        String IS_RICHMEDIA_VIDEO_PLAYING = "IS_RICHMEDIA_VIDEO_PLAYING";
    }

    /**
     * 丰富媒体展示的资源所在的链接类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RICH_MEDIA_URI_TYPE{
        int TYPE_HTTP_URL = 1; // 正常的走http协议的链接
        /**
         * A type-2 resource has to be unzipped before the link inside it can be loaded. A type-1
         * link is loaded directly over HTTP.
         */
        int TYPE_ZIP_URL = 2; // 在zip包里面的链接，需要进行一次解压缩
    }
}
