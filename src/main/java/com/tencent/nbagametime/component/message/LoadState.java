/*
 * Holds four int codes for load states, ERROR 1 to PROGRESS 4; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.tencent.nbagametime.component.message;

import org.jetbrains.annotations.NotNull;

public final class LoadState {
  @NotNull public static final LoadState INSTANCE = new LoadState();

  public static final int ERROR = 1;

  public static final int CONTENT = 2;

  public static final int EMPTY = 3;

  public static final int PROGRESS = 4;

  private LoadState() {
  }
}
