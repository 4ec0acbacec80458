package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseOrderItem extends JceStruct
{
	static AdOrderItem cache_orderItem = new AdOrderItem();
	static AdAction cache_buttonAction = new AdAction();

	public AdOrderItem orderItem = null;
	public boolean isBlurbackground = false;
	public String md5 = "";
	public AdAction buttonAction = null;

	public AdPauseOrderItem()
	{
	}

	public AdPauseOrderItem(AdOrderItem orderItem, boolean isBlurbackground, String md5, AdAction buttonAction)
	{
		this.orderItem = orderItem;
		this.isBlurbackground = isBlurbackground;
		this.md5 = md5;
		this.buttonAction = buttonAction;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (orderItem != null)
		{
			jceoutputstream.a(orderItem, 0);

		}
		jceoutputstream.a(isBlurbackground, 1);
		if (md5 != null)
		{
			jceoutputstream.a(md5, 2);

		}
		if (buttonAction != null)
		{
			jceoutputstream.a(buttonAction, 3);

		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		orderItem = (AdOrderItem) jceinputstream.a(cache_orderItem, 0, false);
		isBlurbackground = jceinputstream.a(isBlurbackground, 1, false);
		md5 = jceinputstream.a(2, false);
		buttonAction = (AdAction) jceinputstream.a(cache_buttonAction, 3, false);
	}
}
