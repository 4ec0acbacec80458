/*
 * The code is required at tag 0 and the address list is optional at tag 1; writeTo omits the list
 * when it is null.
 */
package com.tencent.oma.push.command.ipSetJce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answer to the server list command: a result code and the push server addresses.
 */
public final class getIpSetResponse extends JceStruct {

    /**
     * Prototype that gives readList the element type, strings.
     */
    private static final List<String> SAMPLE_LIST = Collections.singletonList("");

    public int code;
    public List<String> ipList = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<String> getIpList() {
        return ipList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(code, 0);
        if (ipList != null) os.write(ipList, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        code = is.read(code, 0, true);
        List<String> ips = is.readList(SAMPLE_LIST, 1, false);
        // An absent tag 1 yields an empty list, so getIpList does not return null after readFrom.
        ipList = ips == null ? new ArrayList<String>() : ips;
    }
}
