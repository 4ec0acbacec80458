package com.tencent.nbagametime.impl;

import android.view.View;

/** A video list item was clicked: the clicked view and the item's id. */
public interface IVideoItemClickCallback {
    void onVideoItemClick(View view, String id);
}
