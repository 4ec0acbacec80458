/*
 * Encodes and decodes a server-list reply: a required error code at tag 0, then an optional IPv4
 * server list (tag 1), IPv6 server list (tag 2), client IPv6 string (tag 3) and speed-test server
 * list (tag 4). Each list element goes through ServerInfo's own tag layout.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NACResponse extends JceStruct {
    /**
     * The three static lists are shared by all instances and are used in readFrom only as
     * templates that describe the element type.
     */
    static ArrayList<ServerInfo> cache_netSpeedList;
    static ArrayList<ServerInfo> cache_serverList = new ArrayList<>();
    static ArrayList<ServerInfo> cache_serverListv6;
    public String cliIPv6 = "";
    public int errCode = 0;
    public ArrayList<ServerInfo> netSpeedList = null;
    public ArrayList<ServerInfo> serverList = null;
    public ArrayList<ServerInfo> serverListv6 = null;

    static {
        // Each template gets one element so that the reader knows the list holds ServerInfo
        // structs; an empty list would carry no element type at runtime.
        cache_serverList.add(new ServerInfo());
        ArrayList<ServerInfo> serverListv6Cache = new ArrayList<>();
        cache_serverListv6 = serverListv6Cache;
        serverListv6Cache.add(new ServerInfo());
        ArrayList<ServerInfo> netSpeedListCache = new ArrayList<>();
        cache_netSpeedList = netSpeedListCache;
        netSpeedListCache.add(new ServerInfo());
    }

    public NACResponse() {
    }

    public NACResponse(int errCode, ArrayList<ServerInfo> serverList, ArrayList<ServerInfo> serverListv6, String cliIPv6, ArrayList<ServerInfo> netSpeedList) {
        this.errCode = errCode;
        this.serverList = serverList;
        this.serverListv6 = serverListv6;
        this.cliIPv6 = cliIPv6;
        this.netSpeedList = netSpeedList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<ServerInfo> serverList = this.serverList;
        // Null fields are omitted from the output, and a reader then sees those tags as absent.
        if (serverList != null) {
            jceOutputStream.write(serverList, 1);
        }
        ArrayList<ServerInfo> serverListv6 = this.serverListv6;
        if (serverListv6 != null) {
            jceOutputStream.write(serverListv6, 2);
        }
        String cliIPv6 = this.cliIPv6;
        if (cliIPv6 != null) {
            jceOutputStream.write(cliIPv6, 3);
        }
        ArrayList<ServerInfo> netSpeedList = this.netSpeedList;
        if (netSpeedList != null) {
            jceOutputStream.write(netSpeedList, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The raw ArrayList cast is needed because this read returns Object. The decoded list's
        // element type comes from the template's first entry.
        this.serverList = (ArrayList) jceInputStream.read((Object) cache_serverList, 1, false);
        this.serverListv6 = (ArrayList) jceInputStream.read((Object) cache_serverListv6, 2, false);
        this.cliIPv6 = jceInputStream.readString(3, false);
        this.netSpeedList = (ArrayList) jceInputStream.read((Object) cache_netSpeedList, 4, false);
    }
}
