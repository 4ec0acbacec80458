// Stand-in for MixPush's OppoPushProvider (the MixPush library and the vendor SDK are not served): the channel's name.
package com.mixpush.oppo;

public class OppoPushProvider {
    public static final String OPPO = "oppo";
}
