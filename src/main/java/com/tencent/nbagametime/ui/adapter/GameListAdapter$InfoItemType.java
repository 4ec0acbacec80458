package com.tencent.nbagametime.ui.adapter;

/**
   * Types of info to display.
   * GAME_COMPETITION: GameListItemCompetition view type.
   */
  enum GameListAdapter$InfoItemType { // package-private access
    /**
     * The ordinal becomes the view type number, so reordering these values changes the int that
     * getItemViewType returns.
     */
    GAME_BEFORE, GAME_COMPETITION, GAME_AFTER
  }
