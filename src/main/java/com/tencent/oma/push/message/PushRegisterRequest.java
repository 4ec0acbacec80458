/*
 * Registration payload in JCE form: seven string fields under tags 0 to 6, where tags 0 to 3 are
 * read as required and tags 4 to 6 as optional. writeTo and readFrom use the same tag numbers, so
 * a struct written by one can be rebuilt by the other; display prints nothing.
 */
package com.tencent.oma.push.message;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterRequest extends JceStruct {

    /**
     * 必需，设备GUID
     */
    public String guid = "";

    /**
     * 必需，QQ号码
     */
    public String qq = "";

    /**
     * 必需，网络状态
     */
    public String netState = "";

    /**
     * 必需，业务号码
     */
    public String bid = "";

    /**
     * 可选，App版本号
     */
    public String appVer = "0";

    /**
     * 可选，推送总开关
     */
    public String pushOn = "1";

    /**
     * 可选，omg id
     */
    public String omgId = "0";

    @Override
    public void display(StringBuilder builder, int paramInt) {

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(guid, 0);
        jceOutputStream.write(qq, 1);
        jceOutputStream.write(netState, 2);
        jceOutputStream.write(bid, 3);
        // Tags 0 to 3 above are written without a null check, but these optional tags are skipped
        // when null. readFrom reads them with the required flag set to false.
        if (appVer != null) {
            jceOutputStream.write(appVer, 4);
        }

        if (pushOn != null) {
            jceOutputStream.write(pushOn, 5);
        }

        if (omgId != null) {
            jceOutputStream.write(omgId, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInput) {

        guid = jceInput.readString(0, true);
        qq = jceInput.readString(1, true);
        netState = jceInput.readString(2, true);
        bid = jceInput.readString(3, true);
        appVer = jceInput.readString(4, false);
        pushOn = jceInput.readString(5, false);
        omgId = jceInput.readString(6, false);
    }

}
