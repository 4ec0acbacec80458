package com.tencent.oma.push.command.regJce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Answer to the push register command: its result code (0 is success).
 */
public final class registerResponse extends JceStruct {

    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(code, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        code = is.read(code, 0, true);
    }
}
