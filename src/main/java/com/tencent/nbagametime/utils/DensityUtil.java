package com.tencent.nbagametime.utils;

/** The older screens' name for {@link com.jalmetec.library.utils.DensityUtil}. */
public final class DensityUtil extends com.jalmetec.library.utils.DensityUtil {
    private DensityUtil() {
    }
}
