/*
 * Binds player rows of a sectioned player list: each PlayerListBean.DataBean sets the row's
 * GridSLM layout params, three name texts, a position line built from position and jersey number,
 * a player photo and a team logo. The photo's scale and options depend on whether the icon URL
 * ends in a specific default file name. Tapping the team logo opens TeamDetailActivity for the
 * player's team, and tapping the rest of the row opens PlayerDetailActivity for the player, both
 * with the same source label.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerListViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindPlayer((ViewHolder) holder, (PlayerListBean.DataBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_row, parent, false);
        return new ViewHolder(view);
    }

    protected void bindPlayer(final ViewHolder holder,
                              final PlayerListBean.DataBean bean) {
        // The params get the LinearSLM id and the bean's section first position, then are applied
        // to the row with setLayoutParams.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(
                holder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);
        layoutParams.setFirstPosition(bean.sectionFirstPosition);
        holder.itemView.setLayoutParams(layoutParams);
        holder.mCnName.setText(bean.getCnName());
        holder.mEnName.setText(bean.getEnName());
        holder.mTeamName.setText(bean.getTeamName());

        String playerPosition;
        // The position line covers four cases. Position "G" with jersey "30" gives "G • #30", only
        // jersey "30" gives "#30", only "G" gives "G", and both empty or null give an empty
        // string.
        boolean isEmptyPosition = TextUtils.isEmpty(bean.getPosition()) && TextUtils.isEmpty(bean.getJerseyNum());
        if (isEmptyPosition) {
            playerPosition = "";
        } else {
            if (TextUtils.isEmpty(bean.getPosition())) {
                // The char '#' plus a String concatenates, so this yields "#30" rather than a
                // numeric sum.
                playerPosition = '#' + bean.getJerseyNum();
            } else {
                if (TextUtils.isEmpty(bean.getJerseyNum())) {
                    playerPosition = bean.getPosition();
                } else {
                    playerPosition = bean.getPosition() + " • #" + bean.getJerseyNum();

                }
            }
        }
        holder.mPlayPosition.setText(playerPosition);

        // A default-icon URL gets its options reset and FIT_CENTER. Any other icon, including a
        // null or empty one, gets options 16 and CENTER_CROP. Both branches set options and scale,
        // so a recycled holder never keeps the previous player's settings.
        if (!TextUtils.isEmpty(bean.getIcon()) && bean.getIcon().endsWith("qymoren.png")) {
            holder.mImgPlayer.getOptions().reset();
            holder.mImgPlayer.setScaleType(ImageView.ScaleType.FIT_CENTER);

        } else {
            holder.mImgPlayer.setOptions(16);
            holder.mImgPlayer.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
        holder.mImgPlayer.loadImage(bean.getIcon());
        // The logo's options are set on every bind, before loading.
        holder.mImgTeamLogo.setOptions(3);
        holder.mImgTeamLogo.loadImage(bean.getTeamLogo());

        // The logo has its own listener, so a tap on it opens the team, while a tap anywhere else
        // on the row opens the player.
        holder.mImgTeamLogo.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                TeamDetailActivity.start(holder.itemView.getContext(), bean.getTeamId(), "球员");
            }
        });

        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                PlayerDetailActivity.launch(holder.itemView.getContext(),
                        bean.getId(), "球员");
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cn_name)
        TextView mCnName;
        @BindView(R.id.tv_en_name)
        TextView mEnName;
        @BindView(R.id.tv_team_name)
        TextView mTeamName;
        @BindView(R.id.tv_play_position)
        TextView mPlayPosition;
        @BindView(R.id.iv_player)
        NBAImageView mImgPlayer;
        @BindView(R.id.iv_team_logo)
        NBAImageView mImgTeamLogo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
