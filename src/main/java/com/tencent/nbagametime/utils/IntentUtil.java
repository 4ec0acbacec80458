package com.tencent.nbagametime.utils;

import android.content.Intent;

/** The older screens' name for {@link com.jalmetec.library.utils.IntentUtil}. */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static Intent getUrlIntent(String url) {
        return com.jalmetec.library.utils.IntentUtil.getUrlIntent(url);
    }
}
