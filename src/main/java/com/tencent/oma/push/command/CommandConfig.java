/*
 * Holds command-channel settings as private static fields fixed at their initial values, each
 * returned by one static getter; the getters are crossed with the field names, so getToken returns
 * token2, getKey returns token and getCount returns key.
 */
package com.tencent.oma.push.command;

public class CommandConfig {

	private static String token = "";

	private static int key = 0;

	private static String version = "0";

	private static String platform = "0";

	private static String token2 = "";

	private static String flag = "0";

	public static String getToken()
	{
		return token2;
	}

	public static String getKey()
	{
		return token;
	}

	public static int getCount()
	{
		return key;
	}

	public static String getVersion()
	{
		return version;
	}

	public static String getPlatform()
	{
		return platform;
	}

	public static String getFlag()
	{
		return flag;
	}

}
