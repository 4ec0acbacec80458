package com.jalmetec.library.themes;

/**
 * The app-wide theme: 0 the default, 1 and 2 the festival themes (their "_cny" resources).
 */
public final class ThemeConstant {
    /** The default page theme (as a style id, 0 means the activity's own theme). */
    public static final int DEFAULT_THEME = 0;

    /** The theme now in use. */
    public static int sCurrentTheme = DEFAULT_THEME;

    private ThemeConstant() {
    }
}
