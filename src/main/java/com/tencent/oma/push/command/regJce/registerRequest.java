/*
 * Six string fields are sent as JCE tags 0 to 5 in field order, and each one is optional both when
 * written and when read.
 */
package com.tencent.oma.push.command.regJce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of the push register command (0xef01): client version, guid, network, account flag,
 * business id and the server address the client talks to.
 */
public final class registerRequest extends JceStruct {

    /**
     * Defaults of "" make writeTo send every tag; a field set to null is left out instead.
     */
    public String appVer = "";
    public String guid = "";
    public String netState = "";
    public String qq = "";
    public String bid = "";
    public String serverIp = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (appVer != null) os.write(appVer, 0);
        if (guid != null) os.write(guid, 1);
        if (netState != null) os.write(netState, 2);
        if (qq != null) os.write(qq, 3);
        if (bid != null) os.write(bid, 4);
        if (serverIp != null) os.write(serverIp, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // False marks each tag optional, so a body lacking some fields still decodes.
        appVer = is.readString(0, false);
        guid = is.readString(1, false);
        netState = is.readString(2, false);
        qq = is.readString(3, false);
        bid = is.readString(4, false);
        serverIp = is.readString(5, false);
    }

    @Override
    public String toString() {
        return "registerRequest{appVer=" + appVer + ", guid=" + guid + ", netState=" + netState
                + ", qq=" + qq + ", bid=" + bid + ", serverIp=" + serverIp + "}";
    }
}
