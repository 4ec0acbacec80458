// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper, not served). VasDolly writes the
// channel into the APK's signing block at packaging time; this build writes none, so no channel is found.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /** The channel written into the installed APK, or null when it carries none (always, here). */
    public static String getChannel(Context context) {
        return null;
    }
}
