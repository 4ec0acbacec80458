/*
 * Requests the IP list with command 0xef04. The payload is a default getIpSetRequest, and the
 * header length is filled in by JcePayloadRequest.encode, not here.
 */
package com.tencent.oma.push.command.message;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.oma.push.command.ipSetJce.getIpSetRequest;
import com.tencent.oma.push.util.Objects;

public class IpFetchRequest extends JcePayloadRequest {

    private getIpSetRequest request=new getIpSetRequest();

    public IpFetchRequest() {
        this.header.setCommand((short) 0xef04);
    }

    @Override
    public void writePayload(JceOutputStream out) {
        request.writeTo(out);
    }
    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("header",header.toString());
        return toStringHelper.toString();
    }
}
