// Stand-in for MixPush's VivoPushProvider (the MixPush library and the vendor SDK are not served): the channel's name.
package com.mixpush.vivo;

public class VivoPushProvider {
    public static final String VIVO = "vivo";
}
