/*
 * Binds a followed team (UserAttentionItem) into a logo row. onCreateViewHolder inflates the row,
 * and the holder fills its views through ButterKnife. Each bind zeroes the row's bottom margin,
 * loads the team image, and sets the name in black. It then attaches a click listener that posts
 * an EventTeamFocus carrying the follow id, the fixed code "2" and the row's position.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.bean.UserAttentionItem;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventTeamFocus;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TeamFocusedLogoBinder extends
    ItemViewBinder<UserAttentionItem, TeamFocusedLogoBinder.ViewHolder> {

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder,
      @NonNull final UserAttentionItem focusTeam) {
    // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams. Zeroing
    // bottomMargin overrides any margin from the inflated layout, and setLayoutParams applies the
    // change.
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView
        .getLayoutParams();
    layoutParams.bottomMargin = 0;
    holder.itemView.setLayoutParams(layoutParams);
    holder.teamLogo.setOptions(5);
    holder.teamLogo.displayImage(focusTeam.getImage_url());
    holder.teamName.setText(focusTeam.getName());
    holder.teamName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
        R.color.colorBlack));
    // getPosition is read when the click happens, not at bind time, so it reflects any moves since
    // binding. follow_id must be non-null, or toString throws.
    holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
      @Override
      public void onThrottleClick(View v) {
        //点击事件
        EventBus.getDefault()
            .post(new EventTeamFocus(focusTeam.getFollow_id().toString(), "2",
                getPosition(holder)));
      }
    });
    // Made visible on every bind; nothing in this binder hides it.
    holder.imageView.setVisibility(View.VISIBLE);
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row itself.
    View view = inflater.inflate(R.layout.item_edit_focus_team_big, parent, false);
    return new ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_team_logo)
    FrameLayout mFrameLayout;
    @BindView(R.id.img_team_logo)
    ImageView imageView;
    @BindView(R.id.iv_team_following)
    NBAImageView teamLogo;
    @BindView(R.id.tv_my_focus_team_name)
    TextView teamName;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
