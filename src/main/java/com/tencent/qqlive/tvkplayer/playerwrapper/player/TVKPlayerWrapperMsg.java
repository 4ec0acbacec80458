/*
 * Defines the integer codes for player info events and turns a code into a lower-cased string
 * through StringDefine. Codes are grouped by the section comments into three ranges: 0 for
 * unknown, the 100s, the 200s and the 500s, plus two definition-switch mode values that sit
 * outside those ranges. Constants are not declared in numeric order, and several ranges are split
 * across the class. Before adding a code, check its value against the whole list so it does not
 * reuse an existing one.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

@TVKPlayerAnnotations.FieldStrDefine
public class TVKPlayerWrapperMsg {

    /**
     * 0 is the fallback code. Apart from the two switch-mode values 1 and 2, it is the only value
     * below 100.
     */
    public static final int PLAYER_INFO_UNKNOW = 0;
    public static final int PLAYER_INFO_FIRST_CLIP_OPENED = 100;
    public static final int PLAYER_INFO_PACKET_READ = 101;
    public static final int PLAYER_INFO_FIRST_AUDIO_DECODER_START = 102;
    public static final int PLAYER_INFO_FIRST_VIDEO_DECODER_START = 103;
    public static final int PLAYER_INFO_FIRST_AUDIO_FRAME_RENDERED = 104;
    public static final int PLAYER_INFO_FIRST_VIDEO_FRAME_RENDERED = 105;
    public static final int PLAYER_INFO_FIRST_PACKET_READ = 106;
    public static final int PLAYER_INFO_CURRENT_LOOP_START = 107;
    public static final int PLAYER_INFO_CURRENT_LOOP_END = 108;
    public static final int PLAYER_INFO_CLIP_EOS = 109;
    public static final int PLAYER_INFO_EOS = 110;
    public static final int PLAYER_INFO_SWITCH_DEFINITION = 111;
    public static final int PLAYER_INFO_BUFFERING_START = 112;
    public static final int PLAYER_INFO_BUFFERING_END = 113;
    public static final int PLAYER_INFO_AUDIO_DECODER_TYPE = 114;
    public static final int PLAYER_INFO_VIDEO_DECODER_TYPE = 115;
    /**
     * 126 and 130 are declared ahead of 121 and 122, so the 100s block is only partly sorted. 116
     * to 119, 123, 124, 128 and 129 are declared further down the class.
     */
    public static final int PLAYER_INFO_SWITCH_AUDIOTRACK_DONE = 126;
    public static final int PLAYER_INFO_SELECT_TRACK = 130;
    public static final int PLAYER_INFO_NEED_TO_ROTATE_SURFACE = 121;
    public static final int PLAYER_INFO_MEDIACODEC_VIDEO_CROP = 122;
    // Player内部的非Error,Info业务相关的消息事件,使用新定义进行处理
    public static final int PLAYER_INFO_RETRY_PLAYER = 200;
    public static final int PLAYER_INFO_ALL_DOWNLOAD_FINISH = 201; // 播放的本地文件全部下载完毕
    public static final int PLAYER_INFO_DOWNLOAD_STATUS_UPDATE = 206;
    public static final int PLAYER_INFO_LONG1_IS_USE_PROXY = 210;
    public static final int PLAYER_INFO_SWITCH_DEFINITION_SELF_ADAPTION = 211;        //自适应切换

    // 封装层针对特定错误码进行加码
    public static final int PLAYER_INFO_CGI_REQUEST = 520;
    public static final int PLAYER_INFO_CGI_RESPONSE = 521;
    public static final int PLAYER_INFO_SWITCH_DEFINITION_START = 522;
    public static final int PLAYER_INFO_SWITCH_DEFINITION_PLAYER_START = 523;
    /**
     * 527 is declared before 526. Both sit in the 520s next to the CGI and definition-switch
     * codes, which run from 520 to 523.
     */
    public static final int PLAYER_INFO_BUFFER_TIMEOUT = 527;
    public static final int PLAYER_INFO_PREPARE_TIMEOUT = 526;
    // Add Playerwrapper code
    // about Download
    public static final int PLAYER_INFO_OBJECT_PLAY_CDN_URL_UPDATE = 203;
    public static final int PLAYER_INFO_OBJECT_PLAY_CDN_INFO_UPDATE = 204;
    public static final int PLAYER_INFO_PROTOCOL_UPDATE = 205;
    public static final int PLAYER_INFO_OBJECT_DOWNLOAD_PROGRESS_UPDATE = 207;
    public static final int PLAYER_INFO_OBJECT_URL_EXPIRED = 208;
    public static final int PLAYER_INFO_OFFLINE_VIDEO_NO_MORE_CACHE = 209;
    public static final int PLAYER_INFO_PLAYER_TYPE = 124;
    // VOD vinfo
    public static final int PLAYER_INFO_DOLBY_DECODE_FAIL = 501;
    public static final int PLAYER_INFO_START_GET_VINFO = 502;
    public static final int PLAYER_INFO_END_GET_VINFO = 503;
    public static final int PLAYER_INFO_NEXT_NET_VINFO = 504;
    public static final int PLAYER_INFO_FETCH_NEXT_VIDEO_INFO = 505;
    public static final int PLAYER_INFO_LOOP_VIDEO_START = 506;
    public static final int PLAYER_INFO_RETRY_PLAYER_DONE = 508;

    // VOD currentVid download finish
    public static final int PLAYER_INFO_CURRENT_VID_DOWNLOAD_FIN = 510;
    public static final int PLAYER_INFO_PRIVATE_HLS_TAG = 123;
    // 自适应相关状态
    public static final int PLAYER_INFO_SELFADAPTIVE_SWITCH_START = 511;
    public static final int PLAYER_INFO_SELFADAPTIVE_SWITCH_END = 512;
    public static final int PLAYER_INFO_SELFADAPTIVE_SWITCH_FAILED = 513;
    public static final int PLAYER_INFO_INTERACTIVE_EOF = 514;    //针对虚拟视频节目，结束
    public static final int PLAYER_INFO_INTERACTIVE_START = 515;    //针对虚拟视频节目，开始
    public static final int PLAYER_INFO_SUBTITLE_FIRST_LOAD = 516;   //针对点播，点播第一次加载字幕
    public static final int PLAYER_INFO_OFFLINE_2_ONLINE = 517;//针对离线缓存的非播离切换
    public static final int PLAYER_SURFACE_CREATED = 518;
    public static final int PLAYER_SURFACE_DESTROYED = 519;
    /**
     * These belong with the 100s block even though they are declared here, and they fill 116 to
     * 119 between 115 and 121.
     */
    public static final int PLAYER_INFO_AUDIO_SW_DECODING_SLOW = 116;
    public static final int PLAYER_INFO_AUDIO_HW_DECODING_SLOW = 117;
    public static final int PLAYER_INFO_VIDEO_SW_DECODING_SLOW = 118;
    public static final int PLAYER_INFO_VIDEO_HW_DECODING_SLOW = 119;
    public static final int PLAYER_INFO_TV_TEST_CDN_URL = 509;
    public static final int PLAYER_INFO_SUBTITLE_SEL_START = 128;
    public static final int PLAYER_INFO_SUBTITLE_SEL_END = 129;
    // 切换码率的模式：无缝切换、重新打开
    public static final int PLAYER_SWITCH_DEFINITION_MODE_SEAMLESS = 1;   //切换码率时，播放层支持的无缝切换码率逻辑模式
    public static final int PLAYER_SWITCH_DEFINITION_MODE_REOPEN = 2;   //切换码率时，播放层重新开启播放器逻辑模式
    // 点播切换音轨，切换开始，用来区别和码率切换是同一逻辑打印
    public static final int PLAYER_INFO_SWITCH_AUDIOTRACK_USER_SWITCH_START = 524;

    // 点播切换音轨，设置给播放层开始
    public static final int PLAYER_INFO_SWITCH_AUDIOTRACK_SET_URL_TO_PLAYER_START = 525;
    /**
     * 528 to 530 are the highest event codes, so a new code placed after this block must start
     * above 530.
     */
    public static final int PLAYER_INFO_REFRESH_PLAYET_START = 528;
    public static final int PLAYER_INFO_REFRESH_PLAYET_END = 529;
    public static final int PLAYER_INFO_PLAYER_ID = 530;

    /**
     * Looks the key up against this class through fieldStrDefine and lower-cases the result. Any
     * new constant added here is reachable by the same lookup, because it passes this class.
     */
    public static String StringDefine(int key) {
        return TVKPlayerAnnotations.fieldStrDefine(TVKPlayerWrapperMsg.class, key).toLowerCase();
    }

}
