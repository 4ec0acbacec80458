/*
 * Declares the string keys for parameter names as constants, which as interface fields are
 * implicitly public, static and final, so any class can read them without an instance.
 */
package com.tencent.qqlive.report.video_ad.funnel;

public interface FunnelParams {
    String AD_TYPE = "ad_type";
    String ADSELECTOR = "adselector";
    String ADAPTOR = "adaptor";
    String ANCHOR = "anchor";
    String APPVERSION = "appversion";
    String CHID = "chid";
    /**
     * Kept separate from CHID; keys are matched by exact, case-sensitive text, so "channelId" and
     * "chid" are two different parameters.
     */
    String CHANNELID = "channelId";
    String CLIP = "clip";
    String COVERID = "coverid";
    String DATA = "data";
    String DEFN = "defn";
    String DEVICE = "device";
    String DTYPE = "dtype";
    String FROM = "from";
    String GUID = "guid";
    String L = "l";
    String LID = "lid";
    String LIVE = "live";
    String NEWNETTYPE = "newnettype";
    String OADID = "oadid";
    String OFFLINE = "offline";
    String OPENUDID = "openudid";
    String PAGE = "page";
    String PF = "pf";
    String PLATFORM = "platform";
    String PREVID = "previd";
    String PU = "pu";
    String REAL_ADID = "real_adid";
    /**
     * This key and REPORTPARAMS use camel case while most other keys are lower case, so callers
     * must copy the spelling exactly.
     */
    String REPORTKEY = "reportKey";
    String REPORTPARAMS = "reportParams";
    String REQUESTID = "requestid";
    String RESP_TYPE = "resp_type";
    String SDTFROM = "sdtfrom";
    String STEP = "step";
    String STYLE = "style";
    String TPID = "tpid";
    String TY = "ty";
    String V = "v";
    String VID = "vid";
    String ZCINDEX = "zcindex";
}
