/*
 * Binds a GameInfo into a match-popup list row. onCreateViewHolder inflates the row, and the
 * holder's constructor fills its view fields through ButterKnife. onBindViewHolder then loads both
 * team badges and picks one of three layouts from the game state: ended (final scores, with the
 * winner highlighted), live (running score, quarter and clock), or not started (start time). It
 * also installs a click listener that posts the row's game id and status on the default EventBus.
 * It highlights the row when the game is the current one. Throughout, the left column shows the
 * away team and the right column shows the home team.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.base.utils.ThemeUtils;
import com.midavel.nbasdk.bean.GameInfo;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.EventMdPopItemClick;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MdPopItemViewProvider extends ItemViewBinder<GameInfo, MdPopItemViewProvider.ViewHolder> {

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GameInfo item) {
    Context context = holder.itemView.getContext();
    //设置Logo
    holder.mIvLogoLeft.setOptions(3);
    holder.mIvLogoRight.setOptions(3);
    holder.mIvLogoLeft.displayImage(item.getLeftBadge());
    holder.mIvLogoRight.displayImage(item.getRightBadge());
    //设置其他内容显示
    if (item.isGameEnd()) {
      holder.mTvEndJoinLable.setVisibility(View.VISIBLE);
      holder.mTvEndScoreLeft.setVisibility(View.VISIBLE);
      holder.mTvEndScoreRight.setVisibility(View.VISIBLE);
      holder.mLayoutLiving.setVisibility(View.GONE);
      holder.mTvTimeStart.setVisibility(View.GONE);
      try {
        // Away 102 against home 98 makes the left score white and the right grey. A tie such as
        // 100 against 100 falls to the else branch and makes the home (right) score white.
        if (Integer.parseInt(item.getAwayScore()) > Integer.parseInt(item.getHomeScore())) {
          //做客队伍胜利
          holder.mTvEndScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
          holder.mTvEndScoreRight
              .setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
        } else {
          //主场队伍胜利
          holder.mTvEndScoreLeft
              .setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
          holder.mTvEndScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      holder.mTvEndScoreLeft.setText(item.getAwayScore());
      holder.mTvEndScoreRight.setText(item.getHomeScore());
    } else if (item.isGameLiving()) {
      holder.mLayoutLiving.setVisibility(View.VISIBLE);
      holder.mTvEndJoinLable.setVisibility(View.GONE);
      holder.mTvEndScoreLeft.setVisibility(View.GONE);
      holder.mTvEndScoreRight.setVisibility(View.GONE);
      holder.mTvTimeStart.setVisibility(View.GONE);
      // Live scores use separate in-progress views, still away on the left and home on the right.
      holder.mTvScoreLeft.setText(item.getAwayScore());
      holder.mTvScoreRight.setText(item.getHomeScore());
      holder.mTvLivingQuarter.setText(item.getQuarterDesc());
      holder.mTvLivingTime.setText(item.getQuarterTime());
    } else {
      holder.mTvTimeStart.setVisibility(View.VISIBLE);
      holder.mLayoutLiving.setVisibility(View.GONE);
      holder.mTvEndJoinLable.setVisibility(View.GONE);
      holder.mTvEndScoreLeft.setVisibility(View.GONE);
      holder.mTvEndScoreRight.setVisibility(View.GONE);
      holder.mTvTimeStart.setText(item.getStartTime());
    }
    // Each bind installs a new listener that replaces the old one, so a recycled row posts the id
    // and status of the game it now shows.
    holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
      @Override
      public void onThrottleClick(View v) {
        //点击事件
        EventBus.getDefault()
            .post(new EventMdPopItemClick(item.getGameId(), item.getGameStatus()));
      }
    });

    // Non-current rows are reset to transparent; otherwise a recycled row could keep the highlight
    // of the game it showed before.
    if (item.isCurrentOne()) {
      holder.itemView.setBackgroundResource(ThemeUtils.INSTANCE.getThemeResource(holder.itemView.getContext(),
          R.attr.btn_primary_color));
    } else {
      holder.itemView.setBackgroundColor(0x00000000);
    }
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the view itself; passing parent still gives
    // the root its layout params.
    View view = inflater.inflate(R.layout.item_md_pop_item, parent, false);
    return new ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_md_pop_logo_left)
    NBAImageView mIvLogoLeft;
    @BindView(R.id.iv_md_pop_logo_right)
    NBAImageView mIvLogoRight;
    @BindView(R.id.layout_md_pop_living)
    RelativeLayout mLayoutLiving;
    @BindView(R.id.tv_md_pop_living_quarter)
    TextView mTvLivingQuarter;
    @BindView(R.id.tv_md_pop_living_time)
    TextView mTvLivingTime;
    @BindView(R.id.tv_md_pop_score_left)
    TextView mTvScoreLeft;
    @BindView(R.id.tv_md_pop_score_right)
    TextView mTvScoreRight;
    @BindView(R.id.tv_md_pop_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_md_pop_end_score_join_label)
    TextView mTvEndJoinLable;
    @BindView(R.id.tv_md_pop_end_score_left)
    TextView mTvEndScoreLeft;
    @BindView(R.id.tv_md_pop_end_score_right)
    TextView mTvEndScoreRight;

    ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields through the matching binding class. The returned Unbinder is
      // not kept, so unbind is never called from here.
      ButterKnife.bind(this, itemView);
    }
  }
}
