/*
 * Wraps one AdONATempletItem as a JCE struct with a single field under tag 0; writeTo always emits
 * it and readFrom decodes it as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletLine extends JceStruct
{
	/**
	 * Shared template the stream uses to know which struct type to build for tag 0.
	 */
	static AdONATempletItem cache_item = new AdONATempletItem();

	public AdONATempletItem item = null;

	public AdONATempletLine()
	{
	}

	public AdONATempletLine(AdONATempletItem item)
	{
		this.item = item;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(item, 0);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		item = (AdONATempletItem) jceinputstream.read(cache_item, 0, true);
	}
}
