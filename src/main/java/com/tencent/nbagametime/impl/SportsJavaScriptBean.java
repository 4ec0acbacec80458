package com.tencent.nbagametime.impl;

import com.google.gson.Gson;

public class SportsJavaScriptBean {
	public String CustomID;
	public String NickName;
	public String HeadImg;
	public String Secret;
	public String UUID;
	public String VenderID;
	public String Vendor;

	/** The bean as the JSON the web page's getUserInfo call is answered with. */
	public String toGsonStr() {
		return new Gson().toJson(this);
	}
}
