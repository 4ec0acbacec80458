/*
 * Renders one comment (LComment.Comment) in the video detail list and handles two taps: a like on
 * the thumb area, and a tap on the text that opens a CommentActionPop. Whether the current user
 * liked a comment is kept in Prefs under the comment id joined with the user's uin, together with
 * the up count at the moment of liking. Binding reads that key back, so the liked state survives
 * rebinds. A like posts EventCommentUp and updates the count locally at once.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class VDCommentViewProvider extends ItemViewBinder<LComment.Comment, VDCommentViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.v_detail_comment, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.layout_fav)
        LinearLayout mLayoutFav;
        @BindView(R.id.tv_ld_comment_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by every row of this provider: each text tap replaces it with a new pop, and only the
     * last one is reachable from dismissActionPop.
     */
    CommentActionPop actionPop;

    @Override
    protected void onBindViewHolder(ViewHolder holder, final LComment.Comment comment) {
        final Context context = holder.itemView.getContext();
        holder.ivHead.setOptions(12);
        // A comment without userInfo gets an empty avatar URL and an empty name.
        holder.ivHead.loadImage(null == comment.userInfo ? "" : comment.userInfo.head);

        // time is in seconds; the long literal 1000L makes the product a long millisecond value.
        holder.tvTime.setText(TimeUtil.formatTime(comment.time * 1000L, 0));
        holder.tvName.setText(null != comment.userInfo ? comment.userInfo.nick : "");

        holder.tvContent.setText(comment.content);


        // The key is comment.id concatenated with the uin, and -1 means this user has not liked
        // the comment. For example, a stored 12 marks the comment liked and shows 12 instead of
        // comment.up, which may have changed since.
        long fav = Prefs.getInstance(context).getLong(comment.id + LoginManager.getInstance().getUin(), -1L);
        comment.hasFav = fav != -1;

        if (comment.hasFav) {
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
            holder.ivFav.setImageResource(R.drawable.icon_great_nor);
            holder.tvFav.setText(ArithUtil.formatCount(fav));
        } else {
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.ivFav.setImageResource(R.drawable.icon_great);
            holder.tvFav.setText(ArithUtil.formatCount(comment.up));
        }


        holder.mLayoutFav.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Taps on an already-liked comment are ignored; after that, network and login are
                // checked in that order, and either failure stops the like.
                if (comment.hasFav) {
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showToast(R.string.no_net_work);
                    return;
                }
                if (LoginManager.getInstance(context).requireLogin(context)) {

                    EventBus.getDefault().post(new EventCommentUp(VDCommentViewProvider.this.getPosition(holder), comment, holder.ivFav));

                    // The count and flag change locally right after the event is posted. The new
                    // count is persisted under the same key that is read at bind, so the next bind
                    // shows the comment as liked.
                    comment.up++;
                    comment.hasFav = true;
                    Prefs.getInstance(context).putLong(comment.id + LoginManager.getInstance().getUin(), comment.up);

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


                // The cast assumes the text sits in a RelativeLayout; other parent params would
                // throw ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvContent.getLayoutParams();
                int horizonDelta = 0;
                int verticalDelta = 0;
                int top = holder.itemView.getTop();
                int popHeight = DensityUtil.dp2px(context, 35);
                // Distance from the top of the text's parent to where the text's top margin
                // begins.
                int textHeight = holder.tvContent.getTop() - layoutParams.topMargin;
                // when the item is scrolled partly off the top, shift the pop down so it stays visible
                if (top < 0) {
                    // Worked case with popHeight 35 px: top -50 and textHeight 60 leave 10 px
                    // above the text, so verticalDelta = 35 - (60 - 50) = 25, capped at the text's
                    // height minus its top margin. With top -70, which exceeds 60, no pop is
                    // shown. With top -20, the remaining 40 is above 35, so the pop is not
                    // shifted.
                    if (Math.abs(top) > textHeight) {
                        return;
                    } else if (textHeight - Math.abs(top) > popHeight) {
                        verticalDelta = 0;
                    } else {
                        verticalDelta = popHeight - (textHeight + top);
                        if (verticalDelta > holder.tvContent.getHeight() - layoutParams.topMargin) {
                            verticalDelta = holder.tvContent.getHeight() - layoutParams.topMargin;
                        }
                    }
                }
                actionPop = new CommentActionPop(context);
                actionPop.show(VDCommentViewProvider.this.getPosition(holder), comment, true);
                actionPop.showOnAnchor(holder.tvContent, 1, horizonDelta, 0, verticalDelta);

            }
        });
    }


    /**
     * Only the pop stored last is dismissed; nothing happens before any text tap.
     */
    public void dismissActionPop() {
        if (actionPop != null) {
            actionPop.dismiss();
        }
    }
}
