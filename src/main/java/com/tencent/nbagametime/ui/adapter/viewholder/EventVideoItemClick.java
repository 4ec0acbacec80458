package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;

/**
 * Pairs a View with a video id string, both held in public mutable fields.
 */
public class EventVideoItemClick {
    public View view;
    public String videoId;

    public EventVideoItemClick(View view, String videoId) {
        this.view = view;
        this.videoId = videoId;
    }
}
