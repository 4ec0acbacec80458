// Stand-in for the DCloud uni-app UniModule (the mini-program runtime is not served): a native module; the
// runtime would set the instance it runs in.
package io.dcloud.feature.uniapp.common;

import android.content.Context;
import android.content.Intent;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    /** The runtime hands its host activity's results to the modules; the base module keeps none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The runtime tells the modules when its host activity is destroyed; the base module keeps nothing. */
    public void onActivityDestroy() {
    }

    public static class UniSDKInstance {
        private final Context context;

        public UniSDKInstance(Context context) { this.context = context; }

        public Context getContext() { return context; }
    }
}
