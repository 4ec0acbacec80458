/*
 * Integer keys for downloader bundle fields; getConstValue asks a service to translate each into a
 * key name, otherwise it uses the key's decimal string.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

public class TMAssistantConst {

	public static final int PackageName = 1;
	public static final int VersionCode = 2;
	public static final int ChannelID = 3;
	public static final int Via = 4;
	public static final int AutoDownload = 5;
	public static final int AutoInstall = 6;
	
	public static final int TaskAppID = 7;
	public static final int SNGAppID = 8;
}
