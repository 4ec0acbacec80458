/*
 * Declares a view holder with no fields, made by a protected no-argument constructor.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class GameListAdapter$GameListViewHolderAfter extends RecyclerView.ViewHolder {
    protected GameListAdapter$GameListViewHolderAfter() {
      super(null);
    }
  }
