// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.sharemem;

/** A signed-in account's picture address, nickname and number. */
public class WloginSimpleInfo {
    public byte[] _img_url = new byte[0];
    public byte[] _nick = new byte[0];
    public long _uin;
}
