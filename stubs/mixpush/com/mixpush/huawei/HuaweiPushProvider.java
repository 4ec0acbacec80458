// Stand-in for MixPush's HuaweiPushProvider (the MixPush library and the vendor SDK are not served): the channel's name.
package com.mixpush.huawei;

public class HuaweiPushProvider {
    public static final String HUAWEI = "huawei";
}
