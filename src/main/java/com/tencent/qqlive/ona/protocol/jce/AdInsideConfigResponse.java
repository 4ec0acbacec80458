/*
 * Carries a config reply as a JCE struct: a status code at tag 0, a config id at tag 1, and two
 * lists, of config items and of request config items, at tags 2 and 3. writeTo always writes the
 * status code and skips any null reference field; readFrom reads the same tags in order, decoding
 * the lists against single-element static template lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideConfigResponse extends JceStruct {
    static ArrayList<AdConfigItem> cache_configItemList = new ArrayList<>();
    static ArrayList<AdRequestConfigItem> cache_requestConfigItemList;
    public String configId;
    public ArrayList<AdConfigItem> configItemList;
    public int errCode;
    public ArrayList<AdRequestConfigItem> requestConfigItemList;

    static {
        cache_configItemList.add(new AdConfigItem());
        // This second template is built in the static block rather than at its declaration, but
        // serves the same purpose: its one AdRequestConfigItem tells the decoder the element type
        // for tag 3.
        cache_requestConfigItemList = new ArrayList<>();
        cache_requestConfigItemList.add(new AdRequestConfigItem());
    }

    public AdInsideConfigResponse() {
        this.errCode = 0;
        this.configId = "";
        this.configItemList = null;
        this.requestConfigItemList = null;
    }

    public AdInsideConfigResponse(int errCode, String configId, ArrayList<AdConfigItem> configItemList, ArrayList<AdRequestConfigItem> requestConfigItemList) {
        this.errCode = 0;
        this.configId = "";
        this.configItemList = null;
        this.requestConfigItemList = null;
        this.errCode = errCode;
        this.configId = configId;
        this.configItemList = configItemList;
        this.requestConfigItemList = requestConfigItemList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.configId != null) {
            jceOutputStream.write(this.configId, 1);
        }
        if (this.configItemList != null) {
            jceOutputStream.write(this.configItemList, 2);
        }
        if (this.requestConfigItemList != null) {
            jceOutputStream.write(this.requestConfigItemList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only the status code is required on input; the config id and both lists may be absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.configId = jceInputStream.readString(1, false);
        this.configItemList = (ArrayList) jceInputStream.read((Object) cache_configItemList, 2, false);
        this.requestConfigItemList = (ArrayList) jceInputStream.read((Object) cache_requestConfigItemList, 3, false);
    }
}
