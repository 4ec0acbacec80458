/*
 * Mutable holder that pairs a nullable url with a start index and a length. Both ints default to
 * 0, and nothing here checks them against any text or against each other.
 */
package com.tencent.nbagametime.nba.dataviewmodel.detial;

import org.jetbrains.annotations.Nullable;

public final class Attrs {
    @Nullable
    private String url;

    private int startIndex;

    private int textLen;

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final int getTextLen() {
        return textLen;
    }

    public final void setTextLen(int textLen) {
        this.textLen = textLen;
    }
}
