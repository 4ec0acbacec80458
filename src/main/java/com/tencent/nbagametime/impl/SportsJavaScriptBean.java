package com.tencent.nbagametime.impl;

public class SportsJavaScriptBean {
	public String CustomID;
	public String NickName;
	public String HeadImg;
	public String Secret;
	public String UUID;
	public String VenderID;
	public String Vendor;
}
