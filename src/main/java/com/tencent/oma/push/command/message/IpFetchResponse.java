/*
 * Decodes an IP-list reply by reading a getIpSetResponse from the body buffer with JCE, and keeps
 * the header. getCode and getIps read directly from that decoded object.
 */
package com.tencent.oma.push.command.message;

import com.qq.taf.jce.JceInputStream;
import com.tencent.oma.push.command.ipSetJce.getIpSetResponse;
import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;
import java.util.List;

public class IpFetchResponse extends CommandMessage {

    private getIpSetResponse response=new getIpSetResponse();

    public int getCode() {
        return response.getCode();
    }

    public List<String> getIps() {
        return response.getIpList();
    }

    public static IpFetchResponse decode(QmfMessageHeader header,
                                         ByteBuffer buffer) {
        JceInputStream jce = new JceInputStream(buffer);
        IpFetchResponse msg = new IpFetchResponse();
        msg.response.readFrom(jce);
        msg.header = header;
        return msg;
    }

    @Override
    public String toString() {
        StringBuilder builder=new StringBuilder();
        // Joins the IPs with commas and trims the trailing one, so the list [a, b] prints as a,b
        // and an empty list prints as an empty string.
        for (String ip : response.getIpList()) {
            builder.append(ip).append(",");
        }
        if (builder.length()>0){
            builder.setLength(builder.length()-1);
        }
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("code",response.getCode());
        toStringHelper.add("ip",builder.toString());
        toStringHelper.add("header",header.toString());
        return toStringHelper.toString();
    }
}
