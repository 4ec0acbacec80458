/*
 * Carries an ad error as a main code, an optional extra code and a message, and names the known
 * codes, each with a matching message string. Codes are declared roughly by numeric range, but not
 * strictly: 510 sits near the 100s and 113 near the 500s. isNoAdForStrategy splits codes into two
 * groups. One is a fixed set of request, parsing, loading, network and internal failures. Every
 * other code falls into the second group.
 */
package com.tencent.qqlive.mediaad.data;

/**
 * AD错误码
 */
public class ErrorCode {

    /** errorCode */
    private int code = 0;
    /**
     * Stays 0 unless the three-argument constructor is used; no method here interprets it.
     */
    private int extraCode = 0;
    /**
     * Defaults to empty but takes whatever the constructors are given, including null, which
     * toString prints as the text null.
     */
    private String msg = "";

    /**
     * The constructors do not fill the message from the code, so callers pass both, e.g. new
     * ErrorCode(EC101, EC101_MSG).
     */
    public static final int EC100 = 100;
    public static final String EC100_MSG = "OK.";

    public static final int EC101 = 101;
    public static final String EC101_MSG = "no ad for this vid.";

    public static final int EC102 = 102;
    public static final String EC102_MSG = "ad type not support mainly for TV.";

    public static final int EC510 = 510;
    public static final String EC510_MSG = "ad type not support.";

    public static final int EC103 = 103;
    public static final String EC103_MSG = "no ad request";

    public static final int EC110 = 110;
    public static final String EC110_MSG = "os version too low.";

    public static final int EC111 = 111;
    public static final String EC111_MSG = "ad service has been set to false.";

    public static final int EC112 = 112;
    public static final String EC112_MSG = "net status is not wifi.";

    public static final int EC115 = 115;
    public static final String EC115_MSG = "no ad due to cache video.";

    public static final int EC116 = 116;
    public static final String EC116_MSG = "no ad due to operating closed.";

    public static final int EC119 = 119;
    public static final String EC119_MSG = "no ad due to hot video.";

    public static final int EC120 = 120;
    public static final String EC120_MSG = "no ad for continued play.";

    public static final int EC121 = 121;
    public static final String EC121_MSG = "no ad due to mini view.";

    public static final int EC122 = 122;
    public static final String EC122_MSG = "no ad due to WHYME VIDEO.";

    public static final int EC123 = 123;
    public static final String EC123_MSG = "no ad for loop pre.";

    public static final int EC124 = 124;
    public static final String EC124_MSG = "no ad for loop.";

    public static final int EC125 = 125;
    public static final String EC125_MSG = "no ad due to vertical video.";

    public static final int EC126 = 126;
    public static final String EC126_MSG = "no ad due to app crash.";

    public static final int EC127 = 127;
    public static final String EC127_MSG = "no WJ due to user closed.";

    public static final int EC128 = 128;
    public static final String EC128_MSG = "no ad due to silver config";

    public static final int EC129 = 129;
    public static final String EC129_MSG = "no ad due to multi-camera video";

    public static final int EC130 = 130;
    public static final String EC130_MSG = "network status is cellular, no ad due to no cache";

    public static final int EC131 = 131;
    public static final String EC131_MSG = "network status is cellular, no ad due to closed";

    public static final int EC132 = 132;
    public static final String EC132_MSG = "network status is unavailable, no ad due to no cache";

    public static final int EC133 = 133;
    public static final String EC133_MSG = "network status is unavailable, no ad due to closed";

    public static final int EC135 = 135;
    public static final String EC135_MSG = "not support anchor ad for live video";

    public static final int EC141 = 141;
    public static final String EC141_MSG = "no ad due to minimum quantity limit of video-ad in feeds";

    public static final int EC142 = 142;
    public static final String EC142_MSG = "no ad due to time frequency limit of video-ad in feeds";



    public static final int EC200 = 200;
    public static final String EC200_MSG = "User is vip.";

    public static final int EC201 = 201;
    public static final String EC201_MSG = "transform adid from video vid failed.";

    public static final int EC202 = 202;
    public static final String EC202_MSG = "transform oid from adid failed.";

    public static final int EC203 = 203;
    public static final String EC203_MSG = "transform ad video vid from oid failed.";

    public static final int EC204 = 204;
    public static final String EC204_MSG = "player played ad failed.";

    public static final int EC205 = 205;
    public static final String EC205_MSG = "ad request is timeout, e.g. 5 seconds.";

    public static final int EC206 = 206;
    public static final String EC206_MSG = "Frequency control.";

    public static final int EC207 = 207;
    public static final String EC207_MSG = "AD is closed by partner.";

    public static final int EC208 = 208;
    public static final String EC208_MSG = "AD request is closed by user.";

    public static final int EC209 = 209;
    public static final String EC209_MSG = "Loop pre ad frequency control.";

    public static final int EC210 = 210;
    /**
     * Same message text as EC120, so the message alone does not tell the two codes apart.
     */
    public static final String EC210_MSG = "no ad for continued play.";

    public static final int EC230 = 230;
    public static final String EC230_MSG = "User is vip with Ad.";

    public static final int EC220 = 220;
    public static final String EC220_MSG = "Failed loading ad image or video failed.";

    /**
     * Private, like EC300, EC401 to EC403, EC502, EC505 and EC113: other classes can read these
     * message strings but not the codes, which are used here by isNoAdForStrategy.
     */
    private static final int EC221 = 221;
    public static final String EC221_MSG = "Failed loading AdSelector images.";

    public static final int EC222 = 222;
    public static final String EC222_MSG = "widget ad image is loading";

    public static final int EC240 = 240;
    public static final String EC240_MSG = "Richmedia is not pinged.";

    /**
     * 超级角标广告没返回锚点
     */
    public static final int EC252 = 252;
    public static final String EC252_MSG = "super corner ad has no achor item.";

    /**
     * 超级角标广告没返回打底广告
     */
    public static final int EC253 = 253;
    public static final String EC253_MSG = "super corner ad has no creative item.";

    /**
     * 超级角标广告返回的打底广告类型不支持
     */
    public static final int EC254 = 254;
    public static final String EC254_MSG = "super corner ad with error creative item.";


    /** ad request is canceled by app */
    private static final int EC300 = 300;
    public static final String EC300_MSG = "ad request is canceled by app.";

    /** ad video not played. */
    public static final int EC301 = 301;
    public static final String EC301_MSG = "ad not played.";

    /** md5 is not equal to file's md5 */
    private static final int EC401 = 401;
    public static final String EC401_MSG = "md5 does not match.";

    /** when parsing xml document, error happens */
    private static final int EC402 = 402;
    public static final String EC402_MSG = "parse xml document failed.";

    /** timeout for reading config file from server */
    private static final int EC403 = 403;
    public static final String EC403_MSG = "timeout for read config file from server.";

    /**
     * ad request is successful, but no ad
     * was returned due to problems such as xml parsing.
     * */
    private static final int EC502 = 502;
    public static final String EC502_MSG = "ad request is successful, but no ad was returned due to problems such as xml parsing.";

    /** The ad request was unsuccessful due to network connectivity */
    public static final int EC504 = 504;
    public static final String EC504_MSG = "The ad request was unsuccessful due to network connectivity.";

    /** Something happened wrong internally */
    private static final int EC505 = 505;
    public static final String EC505_MSG = "Something happened wrong internally.";

    /**
     * 无效request
     */
    private static final int EC113 = 113;
    public static final String EC113_MSG = "request is null or vid is null or vid is empty.";

    /**
     * 每日频控
     */
    public static final int EC601 = 601;
    public static final String EC601_MSG = "Maximum ad play frequency per day reached.";

    /**
     * 同广告使用频控
     */
    public static final int EC602 = 602;
    public static final String EC602_MSG = "No proper ad due to same ad interval control.";

    /**
     * 时间频控
     */
    public static final int EC603 = 603;
    public static final String EC603_MSG = "Minimum ad play interval not reached.";

    /**
     * MaxAdAmount is 0
     */
    public static final int EC604 = 604;
    public static final String EC604_MSG = "MaxAdAmount is 0.";

    /**
     * The duration of current video is shorter than the MinVideoDurationForAd.
     */
    public static final int EC605 = 605;
    public static final String EC605_MSG = "The duration of current video is shorter than the MinVideoDurationForAd.";

    /**
     * Leaves code and extraCode at 0 and msg at its field default.
     */
    public ErrorCode() {
    }

    public ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode(int code, int extraCode, String msg) {
        this.code = code;
        this.extraCode = extraCode;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getExtraCode() {
        return extraCode;
    }

    @Override
    public String toString() {
        // Joins code and message with a hyphen, e.g. code 101 with EC101_MSG gives 101-no ad for
        // this vid.; extraCode is left out.
        return code + "-" + msg;
    }

    //下列错误码之外的都视为策略原因导致的无广告
    public boolean isNoAdForStrategy(){
        // Starts true and is cleared only for the listed codes, so any code not named returns
        // true, including 100 for OK and 0 from the default constructor.
        boolean isNoAdForStrategy = true;
        switch (getCode()){
            // Fifteen codes are listed: invalid request, cancellation, parsing and config
            // failures, image load failures, network and internal failures, and 201 to 205. A new
            // failure code needs a case here, otherwise it falls on the true side.
            case EC113:
            case EC300:
            case EC502:
            case EC401:
            case EC402:
            case EC403:
            case EC220:
            case EC221:
            case EC504:
            case EC505:
            // Qualified and unqualified names refer to the same constants; the qualifier changes
            // nothing.
            case ErrorCode.EC201:
            case ErrorCode.EC202:
            case ErrorCode.EC203:
            case ErrorCode.EC204:
            case ErrorCode.EC205:
                isNoAdForStrategy = false;
                break;
        }
        return isNoAdForStrategy;
    }
}
