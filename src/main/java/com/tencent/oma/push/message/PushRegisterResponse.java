/*
 * Registration reply in JCE form carrying one required int status under tag 0. writeTo and
 * readFrom use the same tag, and display prints nothing.
 */
package com.tencent.oma.push.message;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterResponse extends JceStruct {

    /**
     * 推送注册状态
     */
    public int status = 0;

    @Override
    public void writeTo(JceOutputStream jceOutput) {
        jceOutput.write(status, 0);
    }

    @Override
    public void display(StringBuilder builder, int paramInt) {

    }

    @Override
    public void readFrom(JceInputStream jceInput) {
        status = jceInput.read(status, 0, true);
    }
}
