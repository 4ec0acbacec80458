package com.midavel.video_player_ui.ui.seekbar;

/**
 * Told while an IndicatorSeekBar moves and when a drag starts and stops.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
