package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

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

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (hwmodel != null)
		{
			jceoutputstream.a(hwmodel, 0);
		}
		if (hwmachine != null)
		{
			jceoutputstream.a(hwmachine, 1);
		}
		if (deviceToken != null)
		{
			jceoutputstream.a(deviceToken, 2);
		}
		if (idfv != null)
		{
			jceoutputstream.a(idfv, 3);
		}
		if (screenSize != null)
		{
			jceoutputstream.a(screenSize, 4);
		}
		if (appid != null)
		{
			jceoutputstream.a(appid, 5);
		}
		if (mobileNetworkCode != null)
		{
			jceoutputstream.a(mobileNetworkCode, 6);
		}
		if (routerMacAddress != null)
		{
			jceoutputstream.a(routerMacAddress, 7);
		}
		if (wifiName != null)
		{
			jceoutputstream.a(wifiName, 8);
		}
		if (brands != null)
		{
			jceoutputstream.a(brands, 9);
		}
		if (macaddress != null)
		{
			jceoutputstream.a(macaddress, 10);
		}
		if (androidid != null)
		{
			jceoutputstream.a(androidid, 11);
		}
		if (mid != null)
		{
			jceoutputstream.a(mid, 12);
		}
		if (city != null)
		{
			jceoutputstream.a(city, 13);
		}
		if (street != null)
		{
			jceoutputstream.a(street, 14);
		}
		if (oauth_consumer_key != null)
		{
			jceoutputstream.a(oauth_consumer_key, 15);
		}
		if (app_channel != null)
		{
			jceoutputstream.a(app_channel, 16);
		}
		if (openudid != null)
		{
			jceoutputstream.a(openudid, 17);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		hwmodel = jceinputstream.a(0, false);
		hwmachine = jceinputstream.a(1, false);
		deviceToken = jceinputstream.a(2, false);
		idfv = jceinputstream.a(3, false);
		screenSize = jceinputstream.a(4, false);
		appid = jceinputstream.a(5, false);
		mobileNetworkCode = jceinputstream.a(6, false);
		routerMacAddress = jceinputstream.a(7, false);
		wifiName = jceinputstream.a(8, false);
		brands = jceinputstream.a(9, false);
		macaddress = jceinputstream.a(10, false);
		androidid = jceinputstream.a(11, false);
		mid = jceinputstream.a(12, false);
		city = jceinputstream.a(13, false);
		street = jceinputstream.a(14, false);
		oauth_consumer_key = jceinputstream.a(15, false);
		app_channel = jceinputstream.a(16, false);
		openudid = jceinputstream.a(17, false);
	}
}
