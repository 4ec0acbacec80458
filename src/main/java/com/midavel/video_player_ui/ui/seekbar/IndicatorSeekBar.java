/*
 * Snaps a 0..100 seek bar to evenly spaced ticks when isb_ticks_count is above 1. The constructor
 * installs the platform listener once and turns its calls into OnSeekChangeListener calls. Both
 * setProgress and the end of a drag round to the nearest tick through tickSpan and tickProgress.
 */
package com.midavel.video_player_ui.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import com.midavel.video_player_ui.R;

/**
 * A seek bar of 0..100 that may have ticks (isb_ticks_count, evenly spread, with isb_tick_texts_array as their
 * labels): a drag ends snapped to the nearest tick, and listeners get the tick index and text with the progress.
 */
public class IndicatorSeekBar extends SeekBar {

    /**
     * Values of 0 or 1 mean no ticks: there is no snapping, and thumbPosition stays 0.
     */
    private int ticksCount;
    private CharSequence[] tickTexts;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        // A view built in code has no attrs, so it gets no ticks and no labels.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
            ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
            tickTexts = a.getTextArray(R.styleable.IndicatorSeekBar_isb_tick_texts_array);
            a.recycle();
        }
        // This bridge sits in the platform's only listener slot, so clients register through
        // setOnSeekChangeListener.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                notifySeeking(fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If snapping moves the thumb, the change comes back through onProgressChanged
                // marked as not from the user.
                if (ticksCount > 1) IndicatorSeekBar.super.setProgress(tickProgress(thumbPosition()));
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb; with ticks, to the nearest tick. */
    public void setProgress(float progress) {
        int p = Math.max(0, Math.min(getMax(), Math.round(progress)));
        // With 5 ticks the span is 25, so setProgress(60) gives 60 / 25 = 2.4, which rounds to
        // tick 2 and progress 50.
        if (ticksCount > 1) p = tickProgress(Math.round(p / tickSpan()));
        super.setProgress(p);
    }

    /** The tick nearest the thumb, 0 when there are no ticks. */
    public int thumbPosition() {
        // The ticksCount check keeps tickSpan from dividing by zero; with 5 ticks a progress of 60
        // is tick 2.
        return ticksCount > 1 ? Math.round(getProgress() / tickSpan()) : 0;
    }

    private float tickSpan() {
        return getMax() / (float) (ticksCount - 1);
    }

    private int tickProgress(int tick) {
        return Math.round(tick * tickSpan());
    }

    private void notifySeeking(boolean fromUser) {
        if (listener == null) return;
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = getProgress();
        params.fromUser = fromUser;
        params.thumbPosition = thumbPosition();
        // A label array shorter than the tick count leaves tickText null for ticks past its end.
        if (tickTexts != null && params.thumbPosition < tickTexts.length) {
            params.tickText = String.valueOf(tickTexts[params.thumbPosition]);
        }
        listener.onSeeking(params);
    }
}
