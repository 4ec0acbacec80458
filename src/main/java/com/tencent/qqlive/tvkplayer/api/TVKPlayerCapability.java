/*
 * Static capability queries with no state of their own; each call recomputes its answer or
 * delegates it.
 */
package com.tencent.qqlive.tvkplayer.api;

import android.os.Build;

import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.core.common.TPNativeLibraryLoader;

public class TVKPlayerCapability {

    public static boolean isSyncVideoTrackSupport(){

        // All three conditions must hold and are checked left to right with short-circuiting:
        // TPNativeLibraryLoader.b() first, then SDK_INT at or above sync_player_low_api, then
        // isBlackListForCommon returning false for sync_no_support_modle.
        return TPNativeLibraryLoader.b() && Build.VERSION.SDK_INT
                >= TVKMediaPlayerConfig.PlayerConfig.sync_player_low_api.getValue()
                && !TVKCodecUtils.isBlackListForCommon(
                        TVKMediaPlayerConfig.PlayerConfig.sync_no_support_modle.getValue());
    }

    public static boolean supportRenderColorManagement(){
        return TVKCodecUtils.isSupportColormanagement();
    }
}
