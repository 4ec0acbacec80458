/*
 * Describes one server entry: the IP at tag 0 is required, while the network mode at tag 1 and
 * host name at tag 2 are optional on read. NACResponse stores lists of these.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ServerInfo extends JceStruct {
    public String host = "";
    public String ip = "";
    public int netMode = 0;

    public ServerInfo() {
    }

    public ServerInfo(String ip, int netMode, String host) {
        this.ip = ip;
        this.netMode = netMode;
        this.host = host;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ip, 0);
        jceOutputStream.write(this.netMode, 1);
        String host = this.host;
        if (host != null) {
            jceOutputStream.write(host, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.ip = jceInputStream.readString(0, true);
        // A missing netMode keeps the current value, which is 0 on a fresh instance.
        this.netMode = jceInputStream.read(this.netMode, 1, false);
        this.host = jceInputStream.readString(2, false);
    }
}
