package com.midavel.video_player_ui.ui.seekbar;

/**
 * Where an IndicatorSeekBar's thumb is: progress 0..max, and with ticks, the tick index and its text.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
