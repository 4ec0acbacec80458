// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.request;

/** The account that signed in last. */
public class WloginLastLoginInfo {
    public String mAccount;
}
