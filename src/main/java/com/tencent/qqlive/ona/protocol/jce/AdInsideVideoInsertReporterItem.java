/*
 * Holds the data reported for an in-video insert ad: an order struct, an extra report struct and a
 * flag, encoded under JCE tags 0 to 2. writeTo and readFrom share the tag numbers, all fields are
 * optional on reading, and the static cache_ structs serve as decode templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoInsertReporterItem extends JceStruct
{
	static AdOrderItem cache_orderItem = new AdOrderItem();
	static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
	public AdOrderItem orderItem = null;
	public AdInSideExtraReportItem extraReportItem = null;
	public boolean shouldHideWholeSuperCorner = true;

	public AdInsideVideoInsertReporterItem()
	{
	}

	public AdInsideVideoInsertReporterItem(AdOrderItem orderItem, AdInSideExtraReportItem extraReportItem, boolean shouldHideWholeSuperCorner)
	{
		this.orderItem = orderItem;
		this.extraReportItem = extraReportItem;
		this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.orderItem != null)
			jceOutputStream.write(this.orderItem, 0);
		if (this.extraReportItem != null)
			jceOutputStream.write(this.extraReportItem, 1);
		// shouldHideWholeSuperCorner is always written. On reading it falls back to its current
		// value, true for a new object, when tag 2 is missing.
		jceOutputStream.write(this.shouldHideWholeSuperCorner, 2);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.orderItem = ((AdOrderItem)jceInputStream.read(cache_orderItem, 0, false));
		this.extraReportItem = ((AdInSideExtraReportItem)jceInputStream.read(cache_extraReportItem, 1, false));
		this.shouldHideWholeSuperCorner = jceInputStream.read(this.shouldHideWholeSuperCorner, 2, false);
	}
}
