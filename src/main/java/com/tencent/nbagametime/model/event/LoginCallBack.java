package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.ui.more.login.LoginOptions;

/**
 model of the login click ,
 when the login finished , do the ui responed action with the click from
 */
public class LoginCallBack {
	public LoginOptions clickFrom ;
	/**
	 * The option is stored by reference; null is not rejected.
	 */
	public LoginCallBack(LoginOptions loginOptions) {
		this.clickFrom = loginOptions;
	}
}
