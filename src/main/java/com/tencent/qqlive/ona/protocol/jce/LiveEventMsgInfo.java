/*
 * Holds one live event message and its encryptType as a JCE struct under tags 0 and 1, both
 * optional when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveEventMsgInfo extends JceStruct {
	public String eventMsg = "";
	public int encryptType = 0;

	public LiveEventMsgInfo() {
	}

	public LiveEventMsgInfo(String eventMsg, int encryptType) {
		this.eventMsg = eventMsg;
		this.encryptType = encryptType;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// A null eventMsg is not written, so tag 0 is left absent instead of the write failing.
		if (null != eventMsg)
			jceOutputStream.write(eventMsg, 0);
		jceOutputStream.write(encryptType, 1);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.eventMsg = jceInputStream.readString(0, false);
		this.encryptType = jceInputStream.read(this.encryptType, 1, false);
	}
}
