package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Packs device, network, location and app identifiers into eighteen string fields under JCE tags 0
 * to 17. Every field starts as an empty string, is written only when non-null and is read back as
 * optional, so either side may leave any of them out. writeTo and readFrom must keep each name
 * paired with the same tag, because the tag number, not the field order, identifies a value on the
 * wire.
 */
public final class AdPlatformInfo extends JceStruct
{
	public String hwmodel = "";
	public String hwmachine = "";
	public String deviceToken = "";
	public String idfv = "";
	public String screenSize = "";
	public String appid = "";
	public String mobileNetworkCode = "";
	public String routerMacAddress = "";
	public String wifiName = "";
	public String brands = "";
	public String macaddress = "";
	public String androidid = "";
	public String mid = "";
	public String city = "";
	public String street = "";
	public String oauth_consumer_key = "";
	public String app_channel = "";
	public String openudid = "";

	public AdPlatformInfo()
	{
	}

	/**
	 * Assigns all eighteen fields in tag order; passing null for any of them means that tag is
	 * skipped by writeTo.
	 */
	public AdPlatformInfo(String hwmodel, String hwmachine, String deviceToken, String idfv, String screenSize, String appid, String mobileNetworkCode, String routerMacAddress, String wifiName, String brands, String macaddress, String androidid, String mid, String city, String street, String oauth_consumer_key, String app_channel, String openudid)
	{
		this.hwmodel = hwmodel;
		this.hwmachine = hwmachine;
		this.deviceToken = deviceToken;
		this.idfv = idfv;
		this.screenSize = screenSize;
		this.appid = appid;
		this.mobileNetworkCode = mobileNetworkCode;
		this.routerMacAddress = routerMacAddress;
		this.wifiName = wifiName;
		this.brands = brands;
		this.macaddress = macaddress;
		this.androidid = androidid;
		this.mid = mid;
		this.city = city;
		this.street = street;
		this.oauth_consumer_key = oauth_consumer_key;
		this.app_channel = app_channel;
		this.openudid = openudid;
	}

	/**
	 * Tags run from 0 to 17 in ascending order, matching readFrom; adding a field means giving it
	 * an unused tag in both methods.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		// A null string is omitted rather than written, so the reader sees tag 0 as absent; the
		// same holds for every check below.
		if (hwmodel != null)
		{
			jceoutputstream.write(hwmodel, 0);
		}
		if (hwmachine != null)
		{
			jceoutputstream.write(hwmachine, 1);
		}
		if (deviceToken != null)
		{
			jceoutputstream.write(deviceToken, 2);
		}
		if (idfv != null)
		{
			jceoutputstream.write(idfv, 3);
		}
		if (screenSize != null)
		{
			jceoutputstream.write(screenSize, 4);
		}
		if (appid != null)
		{
			jceoutputstream.write(appid, 5);
		}
		if (mobileNetworkCode != null)
		{
			jceoutputstream.write(mobileNetworkCode, 6);
		}
		if (routerMacAddress != null)
		{
			jceoutputstream.write(routerMacAddress, 7);
		}
		if (wifiName != null)
		{
			jceoutputstream.write(wifiName, 8);
		}
		if (brands != null)
		{
			jceoutputstream.write(brands, 9);
		}
		if (macaddress != null)
		{
			jceoutputstream.write(macaddress, 10);
		}
		if (androidid != null)
		{
			jceoutputstream.write(androidid, 11);
		}
		if (mid != null)
		{
			jceoutputstream.write(mid, 12);
		}
		if (city != null)
		{
			jceoutputstream.write(city, 13);
		}
		if (street != null)
		{
			jceoutputstream.write(street, 14);
		}
		if (oauth_consumer_key != null)
		{
			jceoutputstream.write(oauth_consumer_key, 15);
		}
		if (app_channel != null)
		{
			jceoutputstream.write(app_channel, 16);
		}
		if (openudid != null)
		{
			jceoutputstream.write(openudid, 17);
		}
	}

	/**
	 * Each read is optional, so a peer that sends only some tags still decodes. Because every
	 * field is assigned from the return value, a missing tag replaces the empty-string initializer
	 * with whatever readString returns for an absent tag.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		hwmodel = jceinputstream.readString(0, false);
		hwmachine = jceinputstream.readString(1, false);
		deviceToken = jceinputstream.readString(2, false);
		idfv = jceinputstream.readString(3, false);
		screenSize = jceinputstream.readString(4, false);
		appid = jceinputstream.readString(5, false);
		mobileNetworkCode = jceinputstream.readString(6, false);
		routerMacAddress = jceinputstream.readString(7, false);
		wifiName = jceinputstream.readString(8, false);
		brands = jceinputstream.readString(9, false);
		macaddress = jceinputstream.readString(10, false);
		androidid = jceinputstream.readString(11, false);
		mid = jceinputstream.readString(12, false);
		city = jceinputstream.readString(13, false);
		street = jceinputstream.readString(14, false);
		oauth_consumer_key = jceinputstream.readString(15, false);
		app_channel = jceinputstream.readString(16, false);
		openudid = jceinputstream.readString(17, false);
	}
}
