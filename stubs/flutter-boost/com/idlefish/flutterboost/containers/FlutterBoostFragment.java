// Stand-in for FlutterBoost's FlutterBoostFragment (the flutter_boost plugin is not served): a FlutterFragment on
// the shared engine that carries the page url and its parameters.
package com.idlefish.flutterboost.containers;

import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Always uses the engine cached under FlutterBoost.ENGINE_ID; the url, which defaults to "/", and
 * a copy of the parameters travel in the fragment arguments that the builder's createArgs adds.
 */
public class FlutterBoostFragment extends FlutterFragment {
    protected static final String EXTRA_URL = "url";
    protected static final String EXTRA_URL_PARAM = "url_param";
    private boolean attached;

    @Override
    public String getCachedEngineId() { return FlutterBoost.ENGINE_ID; }

    public String getUrl() { return getArguments() == null ? null : getArguments().getString(EXTRA_URL); }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return getArguments() == null ? null : (Map<String, Object>) getArguments().getSerializable(EXTRA_URL_PARAM);
    }

    @Override
    public void onResume() {
        super.onResume();
        attachToEngineIfNeeded();
    }

    /**
     * Only records whether a cached engine was found, unlike FlutterBoost, which attaches the
     * fragment's FlutterView to the engine.
     */
    public void attachToEngineIfNeeded() {
        attached = getFlutterEngine() != null;
    }

    public boolean isAttachedToEngine() { return attached; }

    public static class CachedEngineFragmentBuilder extends FlutterFragment.CachedEngineFragmentBuilder {
        private String url = "/";
        private Map<String, Object> params;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            super(subclass, FlutterBoost.ENGINE_ID);
        }

        public CachedEngineFragmentBuilder url(String url) { this.url = url; return this; }

        @SuppressWarnings("unchecked")
        public CachedEngineFragmentBuilder urlParams(Map<String, ?> params) { this.params = (Map<String, Object>) params; return this; }

        @Override
        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) { super.renderMode(renderMode); return this; }

        @Override
        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode mode) { super.transparencyMode(mode); return this; }

        @Override
        protected android.os.Bundle createArgs() {
            android.os.Bundle args = super.createArgs();
            args.putString(EXTRA_URL, url);
            args.putSerializable(EXTRA_URL_PARAM, params == null ? new HashMap<String, Object>() : (Serializable) new HashMap<>(params));
            return args;
        }
    }
}
