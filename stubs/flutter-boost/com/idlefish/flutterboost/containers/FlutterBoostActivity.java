// Stand-in for FlutterBoost's FlutterBoostActivity (the flutter_boost plugin is not served): a FlutterActivity on
// the shared engine that carries the page url and its parameters; finishContainer ends it with the page's result.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Always uses the engine cached under FlutterBoost.ENGINE_ID; the url and a copy of the parameters
 * travel as intent extras, and a non-null page result comes back in a copied map under
 * ACTIVITY_RESULT_KEY with RESULT_OK.
 */
public class FlutterBoostActivity extends FlutterActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";

    @Override
    public String getCachedEngineId() { return FlutterBoost.ENGINE_ID; }

    public String getUrl() { return getIntent().getStringExtra(EXTRA_URL); }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() { return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM); }

    /** Called when the Flutter page closes: ends this container, handing the page's result back. */
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(ACTIVITY_RESULT_KEY, new HashMap<>(result));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private String url;
        private Map<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) { this.activityClass = activityClass; }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) { this.backgroundMode = mode; return this; }

        public CachedEngineIntentBuilder url(String url) { this.url = url; return this; }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) { this.params = params; return this; }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params == null ? new HashMap<String, Object>() : (Serializable) new HashMap<>(params));
        }
    }
}
