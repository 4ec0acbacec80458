/*
 * Carries one immersive ad record as a JCE struct, writing and reading its four fields under tags
 * 0 to 3 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersiveAdInfo extends JceStruct {
	/**
	 * Template instances are built once in the static block; readFrom passes them so the stream
	 * knows which struct type to decode for tags 1 and 2.
	 */
	static AdOrderItem cache_orderItem;
	static AdInsideTitleInfo cache_adTitle;
	public boolean isValid = false;
	public AdOrderItem orderItem = null;
	public AdInsideTitleInfo adTitle = null;
	public int stayTime = 0;

	public ImmersiveAdInfo() {
	}
	
	public ImmersiveAdInfo(boolean isValid, AdOrderItem orderItem, AdInsideTitleInfo adTitle, int stayTime) {
		this.isValid = isValid;
		this.orderItem = orderItem;
		this.adTitle = adTitle;
		this.stayTime = stayTime;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(isValid, 0);
		// Null struct fields are skipped, so their tag is simply absent on the wire; readFrom
		// treats tags 1 to 3 as optional.
		if (null != orderItem) {
			jceOutputStream.write(orderItem, 1);
		}
		if (null != adTitle) {
			jceOutputStream.write(adTitle, 2);
		}
		jceOutputStream.write(stayTime, 3);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is read as required, so input without it fails to decode, unlike the other tags.
		this.isValid = jceInputStream.read(this.isValid, 0, true);
		this.orderItem = (AdOrderItem)jceInputStream.read(cache_orderItem, 1, false);
		this.adTitle = (AdInsideTitleInfo)jceInputStream.read(cache_adTitle, 2, false);
		// The current stayTime is passed as the default, so it stays 0 when tag 3 is absent.
		this.stayTime = jceInputStream.read(this.stayTime, 3, false);
	}
	
	static {
		cache_orderItem = new AdOrderItem();
		cache_adTitle = new AdInsideTitleInfo();
	}
}
