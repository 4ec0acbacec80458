package com.jalmetec.library.utils.notch;

/**
 * The screen notch on Xiaomi ROMs: the same platform display-cutout API as {@link HwNotchUtils}.
 */
public final class XiaomiNotchUtils extends HwNotchUtils {
    private XiaomiNotchUtils() {
    }
}
