/*
 * Hands out process-wide manager objects, creating each one lazily on first request under the
 * class lock and then returning the same instance. Which play manager is built is decided once, on
 * the first call, from the proxy-play config and from whether HttpProxyManager is enabled. The
 * component manager and URL-only play manager are built only once the SDK reports it is
 * authorized, and until then their getters return null. getvinfo simply delegates to
 * HttpProxyManager.
 */
package com.tencent.httpproxy.api;

import com.tencent.httpproxy.ComponentManagerImpl;
import com.tencent.httpproxy.DownloadManagerImpl;
import com.tencent.httpproxy.HttpProxyManager;
import com.tencent.httpproxy.PlayManagerImpl;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.config.ConfigValues;
import com.tencent.qqlive.mediaplayer.vinfo.PlayManagerFactory;

public class FactoryManager {
    public static final int PLAY = 101;
    public static final int DOWNLOAD = 102;

    private static IPlayManager playManager = null;
    private static IDownloadManager downloadManager = null;
    private static IComponentManager componentManager = null;
    private static IPlayManager playManagerOnlyUrl = null;

    public static final int P2P = 1;
    public static final int NONP2P = 1 << 1;
    public static final int JAVA_DW_LIB = 3;
    public static final int DRM_PROXY = 4;
    public static final int ALL = 5;
    public static final int DEFAULT = NONP2P;

    public static IGetvinfoCGI getvinfo(int moduleType) {
        return HttpProxyManager.getVinfoCgi(moduleType);
    }

    /**
     * The choice is fixed after the first call: later changes to enableProxyPlay or to
     * HttpProxyManager's enabled state do not swap the cached instance.
     */
    public static synchronized IPlayManager getPlayManager() {
        if (playManager == null) {
            if (!ConfigValues.enableProxyPlay
                    || !HttpProxyManager.isEnabled()) {
                playManager = PlayManagerFactory.create();
            } else {
                playManager = new PlayManagerImpl();
            }
        }
        return playManager;
    }

    public static synchronized IDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManagerImpl();
        }
        return downloadManager;
    }

    public static synchronized IComponentManager getComponentManager() {
        // Returns null while unauthorized; each call checks again, so the instance appears on the
        // first call after authorization.
        if (componentManager == null && TVK_SDKMgr.isAuthorized()) {
            componentManager = new ComponentManagerImpl();
        }
        return componentManager;
    }

    public static synchronized IPlayManager getPlayManagerOnlyUrl() {
        if (playManagerOnlyUrl == null && TVK_SDKMgr.isAuthorized()) {
            playManagerOnlyUrl = PlayManagerFactory.create();
        }
        return playManagerOnlyUrl;
    }
}
