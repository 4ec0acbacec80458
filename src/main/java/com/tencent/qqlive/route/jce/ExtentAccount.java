/*
 * Serializes an account id with its type as JCE tags 0 (type) and 1 (accountId). Both are written
 * on every call and both are marked required when reading, so input lacking either tag fails to
 * decode.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {
    public String accountId = "";
    public int type = 0;

    public ExtentAccount() {
    }

    public ExtentAccount(int type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.accountId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.accountId = jceInputStream.readString(1, true);
    }
}
