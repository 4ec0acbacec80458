/*
 * Maps membership and login states, per the inline notes, to numeric wire values from -1 to 11 and
 * to shared instances. The int constants come first, then the lookup array, then the instances,
 * whose constructors fill the array in slot order. convert scans that array by number or name.
 * Because values start at -1, each slot is one higher than its value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdVipState implements Serializable
{
	public static final int _EAdVipStateUnknown = -1;//未知
	public static final int _EAdVipStateNotLogin = 0;//未登录
	public static final int _EAdVipStateLogin = 1;//已登录
	public static final int _EAdVipStateHollyWoodVip = 2;//好莱坞会员
	public static final int _EAdVipStateWebHollyWoodVip = 3;//web好莱坞会员
	public static final int _EAdVipStateQQVip = 4;//QQVIP会员
	public static final int _EAdVipStateHollyWoodSuperVip = 5;//好莱坞超级会员
	public static final int _EAdVipStateFreeAd = 6;//免广告会员
	public static final int _EAdVipStateQQMusicVip = 7;//QQ音乐VIP会员
	public static final int _EAdVipState15VIP = 8;
	public static final int _EAdVipStateTVVIP = 9;//TVVip
	public static final int _EAdVipStateSPORTVIP = 10;//SPORTVIP
	public static final int _EAdVipStateSupplementaryVip = 11;
	/**
	 * Placed after the int constants but before any instance, which is the order static
	 * initialization needs; moving it below an instance would make that instance's constructor
	 * write to a null array.
	 */
	private static EAdVipState __values[] = new EAdVipState[13];
	/**
	 * Slot 0 holds value -1, so convert(-1) returns this instance and convert(12) returns null.
	 */
	public static final EAdVipState EAdVipStateUnknown = new EAdVipState(0, _EAdVipStateUnknown, "EAdVipStateUnknown");
	public static final EAdVipState EAdVipStateNotLogin = new EAdVipState(1, _EAdVipStateNotLogin, "EAdVipStateNotLogin");
	public static final EAdVipState EAdVipStateLogin = new EAdVipState(2, _EAdVipStateLogin, "EAdVipStateLogin");
	public static final EAdVipState EAdVipStateHollyWoodVip = new EAdVipState(3, _EAdVipStateHollyWoodVip, "EAdVipStateHollyWoodVip");
	public static final EAdVipState EAdVipStateWebHollyWoodVip = new EAdVipState(4, _EAdVipStateWebHollyWoodVip, "EAdVipStateWebHollyWoodVip");
	public static final EAdVipState EAdVipStateQQVip = new EAdVipState(5, _EAdVipStateQQVip, "EAdVipStateQQVip");
	public static final EAdVipState EAdVipStateHollyWoodSuperVip = new EAdVipState(6, _EAdVipStateHollyWoodSuperVip, "EAdVipStateHollyWoodSuperVip");
	public static final EAdVipState EAdVipStateFreeAd = new EAdVipState(7, _EAdVipStateFreeAd, "EAdVipStateFreeAd");
	public static final EAdVipState EAdVipStateQQMusicVip = new EAdVipState(8, _EAdVipStateQQMusicVip, "EAdVipStateQQMusicVip");
	public static final EAdVipState EAdVipState15VIP = new EAdVipState(9, _EAdVipState15VIP, "EAdVipState15VIP");
	public static final EAdVipState EAdVipStateTVVIP = new EAdVipState(10, _EAdVipStateTVVIP, "EAdVipStateTVVIP");
	public static final EAdVipState EAdVipStateSPORTVIP = new EAdVipState(11, _EAdVipStateSPORTVIP, "EAdVipStateSPORTVIP");
	public static final EAdVipState EAdVipStateSupplementaryVip = new EAdVipState(12, _EAdVipStateSupplementaryVip, "EAdVipStateSupplementaryVip");

	public int value()
	{
		return __value;
	}

	/**
	 * Searches by value, not slot: convert(1) walks to slot 2 and returns EAdVipStateLogin.
	 */
	public static EAdVipState convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}
	
	/**
	 * Matches only the full stored name, such as "EAdVipStateTVVIP"; any other text returns null.
	 */
	public static EAdVipState convert(String name)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}
	
	
	public String toString()
	{
		return __T;
	}

	private EAdVipState(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
