// Stand-in for the OMA log library's text helper (com.tencent.oma.log.writer.text.TextUtil), which
// the tree's copy of that library lacks and no registry serves: the one call the legacy team page makes.
package com.tencent.oma.log.writer.text;

public final class TextUtil {

    private TextUtil() {
    }

    /** True for null or a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
