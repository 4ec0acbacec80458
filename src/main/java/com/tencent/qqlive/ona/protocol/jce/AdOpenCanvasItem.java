package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdOpenCanvasItem extends JceStruct
{
	/**
	 * Both strings start empty, and a null is skipped by writeTo.
	 */
	public String verticalUrl = "";
	public String horizontalUrl = "";

	public AdOpenCanvasItem()
	{
	}

	public AdOpenCanvasItem(String verticalUrl, String horizontalUrl)
	{
		this.verticalUrl = verticalUrl;
		this.horizontalUrl = horizontalUrl;
	}

	/**
	 * Each field is written only when non-null, vertical under tag 0 and horizontal under tag 1.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (verticalUrl != null)
		{
			jceoutputstream.write(verticalUrl, 0);
		}
		if (horizontalUrl != null)
		{
			jceoutputstream.write(horizontalUrl, 1);
		}
	}

	/**
	 * Both reads are optional, matching the null checks in writeTo; the tag numbers must stay
	 * paired with the same fields.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		verticalUrl = jceinputstream.readString(0, false);
		horizontalUrl = jceinputstream.readString(1, false);
	}
}
