/*
 * Holds a RecyclerView scroll listener whose callbacks only call the superclass, so attaching it
 * changes no scrolling behaviour.
 */
package com.tencent.nbagametime.ui.videoplayer;

import androidx.recyclerview.widget.RecyclerView;

public class VideoManager {

    class VideoOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
