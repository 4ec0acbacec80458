/*
 * Renders one leaderboard row per CustomerItem in a multitype RecyclerView adapter, showing the
 * rank, avatar, integer score and name. The logged-in customer's row shows "我" in the accent
 * colour, and every other row shows its nickname in muted colours.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LeaderboardRes;

import me.drakeet.multitype.ItemViewBinder;

public class LeaderbordItemProvider extends ItemViewBinder<LeaderboardRes.CustomerItem, RecyclerView.ViewHolder> {


    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LeaderboardRes.CustomerItem item) {
        // The cast holds because this provider's holders all come from createItemViewHolder.
        bindItem((LeaderbordItemHolder) holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createItemViewHolder(inflater, parent);
    }

    protected LeaderbordItemHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.leadbord_item_layout, parent, false);
        return new LeaderbordItemHolder(view);
    }

    protected void bindItem(LeaderbordItemHolder holder, LeaderboardRes.CustomerItem item) {
        // A null item returns without touching the views.
        if (item != null) {
            holder.mLeaderboardPosition.setText(item.rank);
            // The score text comes from LeadBoarderUtils.toIntegerString, the same helper the
            // header uses for podium scores.
            holder.mLeaderboardScore.setText(LeadBoarderUtils.toIntegerString(item.value));
            holder.mNBAImageView.setOptions(17);
            holder.mNBAImageView.loadImage(item.headImg);
            //如果id  == 我自己的id则高亮显示
            if (LoginManager.getInstance().getLoginInfo().getCustomId().equals(item.customerId)){

                holder.mLeaderboardName.setText("我");
                // Colours are set in both branches because holders are reused, so without the else
                // branch a row reused from the user's own entry would keep the accent colour.
                holder.mLeaderboardName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),R.color.colorAccent));
                holder.mLeaderboardPosition.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),R.color.colorAccent));
                holder.mLeaderboardScore.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),R.color.colorAccent));

            }else{
                holder.mLeaderboardName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), R.color.colorLightBlack));
                // Position and score use a half-transparent grey (alpha 0x80), and the colour
                // string is parsed again on every bind.
                holder.mLeaderboardPosition.setTextColor(Color.parseColor("#80303030"));
                holder.mLeaderboardScore.setTextColor(Color.parseColor("#80303030"));
                holder.mLeaderboardName.setText(item.nickname);
            }
        }
    }

    /**
     * This is a static nested class, so holders keep no reference to the provider; the fields are
     * filled by ButterKnife.bind in the constructor.
     */
    static class LeaderbordItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.leadbord_position)
        TextView mLeaderboardPosition;
        @BindView(R.id.leadbord_item_name)
        TextView mLeaderboardName;
        @BindView(R.id.leaderboard_score)
        TextView mLeaderboardScore;
        @BindView(R.id.leadbord_item_img)
        NBAImageView mNBAImageView;

        public LeaderbordItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
