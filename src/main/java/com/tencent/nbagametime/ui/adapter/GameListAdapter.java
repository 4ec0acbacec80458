/*
 * Lists games from a list the caller owns. Every row inflates game_info_item into a competition
 * holder and binds the game at that position. It extends the raw BaseRvAdapter type and never sets
 * the base items, keeping its own games list. Dividers are transparent 15dp strokes.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.List;

public class GameListAdapter extends BaseRvAdapter {
  private List<GameListBean.TheGameModel> games;

  public GameListAdapter(Context context, List<GameListBean.TheGameModel> games) {
    super(context);
    this.games = games;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports GAME_COMPETITION, so onCreateViewHolder can ignore viewType and the
    // cast in onBindViewHolder always holds.
    return GameListAdapter$InfoItemType.GAME_COMPETITION.ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View mView = inflater.inflate(R.layout.game_info_item, parent, false);
    return new GameListAdapter$GameListViewHolderCompetition(this, mView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    GameListAdapter$GameListViewHolderCompetition competitionHolder
        = (GameListAdapter$GameListViewHolderCompetition) holder;
    competitionHolder.competitionItem.bind(games.get(position));
  }

  @Override
  public int getItemCount() {
    // Counts games, not the base items, which this constructor leaves null.
    return games.size();
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(0);
    paint.setStrokeWidth(DensityUtil.dpToPx(context, 15));
    return paint;
  }
}
