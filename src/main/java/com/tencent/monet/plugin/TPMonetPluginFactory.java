/*
 * Maps plugin type 10201 to a new OES crop plugin; any other type returns null, so callers must
 * check the result.
 */
package com.tencent.monet.plugin;

import android.content.Context;

import com.tencent.monet.api.ITPMonetPlugin;
import com.tencent.monet.utils.TPMonetHandler;

public class TPMonetPluginFactory {
    public static ITPMonetPlugin create(Context context, int type, TPMonetHandler handler) {
        if (type != 10201) {
            return null;
        } else {
            return new TPMonetOES2CommonPlugin(context, handler);
        }
    }
}
