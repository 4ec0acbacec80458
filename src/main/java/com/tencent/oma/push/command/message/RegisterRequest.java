/*
 * Builds the register request with command 0xef01. create fills the JCE registerRequest with the
 * app version and network type from Utils, the identity values from CommandConfig and the server
 * IP passed in. JcePayloadRequest.encode later writes it after the header.
 */
package com.tencent.oma.push.command.message;

import android.content.Context;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.oma.push.Utils;
import com.tencent.oma.push.command.CommandConfig;
import com.tencent.oma.push.command.regJce.registerRequest;
import com.tencent.oma.push.util.Objects;

public class RegisterRequest extends JcePayloadRequest {

    private registerRequest request=new registerRequest();

    public RegisterRequest() {
        this.header.setCommand((short) 0xef01);
    }

    @Override
    public void writePayload(JceOutputStream out) {
        request.writeTo(out);
    }
    public static RegisterRequest create(Context context, String serverIp) {
        RegisterRequest reg=new RegisterRequest();
        reg.request.appVer= Utils.getVersionName(context);
        reg.request.guid= CommandConfig.getPlatform();
        reg.request.netState=Utils.getNetworkType(context);
        reg.request.qq= CommandConfig.getFlag();
        reg.request.bid=CommandConfig.getVersion();
        // NetworkManager passes its currentIp here, so this value is null until an address has
        // been resolved.
        reg.request.serverIp=serverIp;
        return reg;
    }
    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("header",header.toString());
        toStringHelper.add("payload",request.toString());
        return toStringHelper.toString();
    }


}
