package com.tencent.oma.push.xiaomi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * receiver base to receive xiao mi push intent.
 */
public abstract class PushMessageReceiverBase extends PushMessageReceiver {
}
