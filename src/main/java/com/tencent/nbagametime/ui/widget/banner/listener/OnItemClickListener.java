package com.tencent.nbagametime.ui.widget.banner.listener;

/** Told which banner page (index in the data) was clicked. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
