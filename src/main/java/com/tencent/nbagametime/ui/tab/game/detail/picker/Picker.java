/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.tencent.nbagametime.ui.tab.game.detail.picker;

public final class Picker {
}
