/*
 * Integer codes for a screen's load state (error, content, empty, progress), each distinct; the
 * private constructor leaves INSTANCE as the only object.
 */
package com.tencent.nbagametime.base;

import org.jetbrains.annotations.NotNull;

public final class LoadStatus {

    private LoadStatus() {}

    @NotNull
    public static final LoadStatus INSTANCE = new LoadStatus();

    public static final int ERROR = 1;
    public static final int CONTENT = 2;
    public static final int EMPTY = 3;
    public static final int PROGRESS = 4;
}
