package com.jalmetec.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class IntentUtil {
    private IntentUtil() {
    }

    /** Opens the address (a web page or a deep link) in the app that handles it. */
    public static Intent createViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getUrlIntent(String url) {
        return createViewIntent(url);
    }

    public static Intent getBrowserIntent(String url) {
        return createViewIntent(url);
    }

    public static Intent getIntentByUri(String uri) {
        return createViewIntent(uri);
    }

    /** The system settings page of this app. */
    public static Intent gotoAppSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
