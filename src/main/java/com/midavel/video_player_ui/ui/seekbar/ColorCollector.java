package com.midavel.video_player_ui.ui.seekbar;

/**
 * Colours are written into the caller's array, because the return value is a boolean.
 */
public interface ColorCollector {
    /**
     * collect the color which should be filled on track
     * @param sectionTrackColorArr color array of track
     */
    boolean collectSectionTrackColor(int[] sectionTrackColorArr);
}
