// Stand-in for MixPush's MiPushProvider (the MixPush library and the vendor SDK are not served): the channel's name.
package com.mixpush.mi;

public class MiPushProvider {
    public static final String MI = "mi";
}
