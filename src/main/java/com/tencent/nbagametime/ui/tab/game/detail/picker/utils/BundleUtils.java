package com.tencent.nbagametime.ui.tab.game.detail.picker.utils;

/**
 * Keys for intent extras and saved state (in no file of the first commit; written from its caller,
 * PhotoAlbumListActivity).
 */
public class BundleUtils {

    /** A key unique to its class: the class's full name, a dot, then the name. */
    public static String buildKey(Class<?> owner, String name) {
        return owner.getName() + "." + name;
    }
}
