package com.tencent.nbagametime.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * GameListAdapter never creates this holder; only the competition holder is built.
 */
class GameListAdapter$GameListViewHolderAfter extends RecyclerView.ViewHolder {
    protected GameListAdapter$GameListViewHolderAfter() {
      super(null);
    }
  }
