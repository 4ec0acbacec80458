// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.request;

/** One ticket of a sign-in: its signature and when it expires (seconds). */
public class Ticket {
    public byte[] _sig = new byte[0];
    public long _expire_time;
}
