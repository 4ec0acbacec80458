package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Bundles a nested AdOrderItem, a blur flag, an md5 string and a nested AdAction under tags 0 to
 * 3. Object fields are written only when non-null, while the boolean is always written; readFrom
 * reads the same tags, all as optional.
 */
public final class AdPauseOrderItem extends JceStruct
{
	/**
	 * Templates shared by all instances, telling the stream which struct types tags 0 and 3 decode
	 * into.
	 */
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
			jceoutputstream.write(orderItem, 0);

		}
		// A boolean cannot be null, so the flag is always emitted, even when false.
		jceoutputstream.write(isBlurbackground, 1);
		if (md5 != null)
		{
			jceoutputstream.write(md5, 2);

		}
		if (buttonAction != null)
		{
			jceoutputstream.write(buttonAction, 3);

		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		orderItem = (AdOrderItem) jceinputstream.read(cache_orderItem, 0, false);
		// Passing the current value as the default keeps it, false after default construction,
		// when tag 1 is absent.
		isBlurbackground = jceinputstream.read(isBlurbackground, 1, false);
		md5 = jceinputstream.readString(2, false);
		buttonAction = (AdAction) jceinputstream.read(cache_buttonAction, 3, false);
	}
}
