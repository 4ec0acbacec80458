package com.tencent.oma.push.command.ackJce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of the push acknowledgement (0xef03): the sequence number of the push it confirms.
 */
public final class ackReq extends JceStruct {

    public long seq;

    public void setSeq(long seq) {
        this.seq = seq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(seq, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        seq = is.read(seq, 0, true);
    }

    @Override
    public String toString() {
        return "ackReq{seq=" + seq + "}";
    }
}
