package com.tencent.nbagametime.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * GameListAdapter never creates this holder; only the competition holder is built.
 */
class GameListAdapter$GameListViewHolderBefore extends RecyclerView.ViewHolder {
    protected GameListAdapter$GameListViewHolderBefore() {
      super(null);
    }
  }
