// Stand-in for MixPush's PushPlatformsEnum (the MixPush library is not served): the vendor channels.
package com.mixpush.core;

public enum PushPlatformsEnum { mi, huawei, oppo, vivo, meizu }
