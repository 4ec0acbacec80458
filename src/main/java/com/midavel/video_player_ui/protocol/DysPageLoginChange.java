/*
 * Declares no methods, only an empty nested DefaultImpls class.
 */
package com.midavel.video_player_ui.protocol;

public interface DysPageLoginChange {
    final class DefaultImpls {}
}
