/*
 * Binds one comment (LComment.Comment) into a detail-page list row: avatar, nick, time, text and
 * an up count. Whether the current user has upvoted a comment is kept in Prefs under the comment
 * id joined to the login uin, with the count after the upvote as the stored value. Bind reads that
 * key to choose the liked look and the count. Tapping the up area, when not yet upvoted, online
 * and logged in, posts EventCommentUp, raises and saves the count, and animates the icon. Tapping
 * the content opens a CommentActionPop anchored to the text, shifted when the row is partly
 * scrolled off the top.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.SimpleAnimationAdapter;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.event.EventCommentUp;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 评论
 */

public class LDCommentViewProvider extends ItemViewBinder<LComment.Comment, LDCommentViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_fav)
        LinearLayout mLayoutFav;
        @BindView(R.id.view_divider)
        View topDivider;
        @BindView(R.id.iv_ld_comment_user_head)
        NBAImageView ivHead;
        @BindView(R.id.tv_ld_comment_user_name)
        TextView tvName;
        @BindView(R.id.tv_ld_comment_time)
        TextView tvTime;
        @BindView(R.id.iv_ld_comment_fav)
        ImageView ivFav;
        @BindView(R.id.tv_ld_comment_fav)
        TextView tvFav;

        @BindView(R.id.tv_ld_comment_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final LComment.Comment comment) {
        final Context context = holder.itemView.getContext();
        holder.ivHead.setOptions(12);
        LComment.User uinfo = comment.userInfo;
        // Avatar and name are set only when present. A null userInfo or an empty head or nick
        // leaves those views empty.
        holder.ivHead.setImageDrawable(null);
        holder.tvName.setText("");
        if (uinfo != null) {
            String avtar = uinfo.head;
            if (!TextUtils.isEmpty(avtar)) {
                holder.ivHead.loadImage(avtar);
            }
            String name = uinfo.nick;
            if (!TextUtils.isEmpty(name)) {
                holder.tvName.setText(name);
            }
        }
        // The time is in seconds, and the 1000L operand makes the product a long. For example,
        // 1500 becomes 1500000 ms without int overflow.
        holder.tvTime.setText(TimeUtil.formatTime(comment.time*1000L, 0));
        holder.tvContent.setText(comment.content);
        // The key is comment.id string-joined with the uin, and -1 means no saved upvote. For
        // example, with a saved 8 and a server count of 5, the row shows 8 in the accent colour.
        long savedFav = Prefs.getInstance(context).getLong(comment.id + LoginManager.getInstance().getUin(), -1);
        // hasFav is recomputed from Prefs on every bind, replacing whatever the bean carried.
        comment.hasFav = (savedFav != -1);
        if (comment.hasFav) {
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
            holder.ivFav.setImageResource(R.drawable.icon_great_nor);
            holder.tvFav.setText(ArithUtil.formatCount(savedFav));
        } else {
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.ivFav.setImageResource(R.drawable.icon_great);
            holder.tvFav.setText(ArithUtil.formatCount(comment.up));
        }
        holder.mLayoutFav.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Once a comment is upvoted, later taps do nothing.
                if (comment.hasFav) {
                    return;
                }
                // When offline, a toast is shown and nothing is posted or saved.
                if (!NetworkUtil.isConnected(context)) {
                    ToastUtils.show(R.string.no_net_work);
                    return;
                }

                // The event is posted and the count changed only when requireLogin returns true.
                // On false, the tap has no local effect here.
                if (LoginManager.getInstance(context).requireLogin(context)) {
                    EventBus.getDefault().post(new EventCommentUp(getPosition(holder), comment, holder.ivFav));
                    // The count is raised after the event is posted, then saved under the same key
                    // bind reads. For example, up 5 becomes 6 and 6 is stored, so a rebind shows 6
                    // in the liked style.
                    comment.up++;
                    comment.hasFav = true;
                    Prefs.getInstance(context).putLong(comment.id + LoginManager.getInstance().getUin(), comment.up);
                    // The liked colour, icon and new count are applied only when the rotate
                    // animation ends.
                    holder.ivFav.startAnimation(AnimUtil.createRotateAnimation(context, holder.ivFav, new SimpleAnimationAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                            holder.ivFav.setImageResource(R.drawable.icon_great_nor);
                            holder.tvFav.setText(ArithUtil.formatCount(comment.up));
                        }
                    }));
                }
            }
        });
        holder.tvContent.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The cast requires tvContent to sit in a RelativeLayout; otherwise it throws
                // ClassCastException.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvContent.getLayoutParams();
                int top = holder.itemView.getTop();
                int height = DensityUtil.dpToPx(context, 35);
                // space is the height between the row's top and the start of the content's top
                // margin.
                int space = holder.tvContent.getTop() - params.topMargin;
                int offsetY = 0;

                // top is negative only when the row is partly above the list's top, and offsetY
                // stays 0 otherwise. With space 100, height 105 px and top -30: delta is 70, so
                // offsetY = min(105 - 70, content height minus top margin) = 35 for tall text.
                // With top -120, or with a delta above height, no popup opens.
                if (top < 0) {
                    if (Math.abs(top) > space) {
                        return;
                    } else {
                        int delta = space - Math.abs(top);
                        if (delta > height) return;
                        offsetY = Math.min(height - (space + top),
                                holder.tvContent.getHeight() - params.topMargin);
                    }
                }

                // The popup gets the click-time position and the comment. offsetY is passed as the
                // last showOnAnchor argument.
                CommentActionPop pop = new CommentActionPop(context);
                pop.show(getPosition(holder), comment, true);
                pop.showOnAnchor(holder.tvContent, 1, 0, 0, offsetY);
            }
        });

    }
}
