/*
 * Flat response holding the fields of two response shapes and converting to either one: code and
 * msg for NBAResponse, errCode and info for KbsResponse.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    /**
     * A fixed serialVersionUID; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 2084199460390094669L;
    //---SimpleResponse---
    public int code;
    //----KbsResponse---
    public int errCode;
    public KbsResponse.Info info;
    //---NBAResponse---
    public String msg;

    /**
     * Copies only code and msg; data and version stay at their defaults.
     */
    public NBAResponse toNBAResponse() {
        NBAResponse response = new NBAResponse();
        response.code = this.code;
        response.msg = this.msg;
        return response;
    }

    /**
     * Copies errCode and the info reference, so both objects share one Info.
     */
    public KbsResponse toKbsResponse() {
        KbsResponse response = new KbsResponse();
        response.errCode = this.errCode;
        response.info = this.info;
        return response;
    }
}
