package com.tencent.oma.push.message;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Registration reply; status is its only field.
 */
public final class PushRegisterResponse extends JceStruct {

    /**
     * 推送注册状态
     */
    public int status = 0;

    @Override
    public void a(StringBuilder builder, int paramInt) {

    }

    /**
     * Field 0 is read as required.
     */
    @Override
    public void a(JceInputStream jceInput) {
        status = jceInput.a(status, 0, true);
    }
}
