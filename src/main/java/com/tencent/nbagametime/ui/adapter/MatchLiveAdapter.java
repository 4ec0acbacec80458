/*
 * Binds a match's live feed into a RecyclerView, one item_match_live row per MatchLiveDetailItem,
 * with a transparent 15 dp divider between rows. Each bind branches on the item's ctype: "1" shows
 * an avatar with an optional video thumbnail and image grid, and "2" shows team text, time, score
 * and an optional player block. Holders are recycled, so each branch sets the visibility of the
 * views it uses rather than relying on layout defaults. Tapping the thumbnail or the play icon
 * starts VideoFullActivity with the item's video id.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.ui.activity.VideoFullActivity;
import com.tencent.nbagametime.ui.widget.NineGridlayout;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchLiveAdapter extends BaseRvAdapter<MatchLiveDetailItem>{
    /**
     * Holds the same list reference that the constructor also hands to the base class, so later
     * changes to that list show up here. Binding and counting both read through this field.
     */
    private List<MatchLiveDetailItem> items2;

    private int nickColor;
    private int teamColor;

    public MatchLiveAdapter(Context context, List<MatchLiveDetailItem> items) {
        super(context, items);
        this.items2 = items;
        // Both colors are resolved once here and reused on every bind: orange for commentator
        // nicks and text_blue for team names.
        nickColor = context.getResources().getColor(R.color.orange);
        teamColor = context.getResources().getColor(R.color.text_blue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_match_live,parent,false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchLiveDetailItem item = items2.get(position);

        LiveViewHolder viewHolder = (LiveViewHolder) holder;
        // When there is no commentator the avatar image is cleared, so a recycled holder never
        // keeps the previous row's picture.
        if (item.getCommentator()!=null){
            Ion.with(viewHolder.avatar).placeholder(R.drawable.ic_place_holder_circle).load(item.getCommentator().getLogo());
        }else{
            viewHolder.avatar.setImageResource(0);
        }
        viewHolder.contentText.setText(item.getContent());
        // 类型 1解说 2比赛文字
        if (item.getCtype().equals("1")) {
            // Commentary rows show the avatar, hide the time, score and player block, and draw the
            // nick in the cached orange.
            viewHolder.nameText.setText(item.getCommentator().getNick());
            viewHolder.nameText.setTextColor(nickColor);
            viewHolder.roleText.setText(item.getCommentator().getRole());
            viewHolder.playerLayout.setVisibility(View.GONE);
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.typeIcon.setImageResource(R.drawable.ic_money);

            viewHolder.playerLayout.setVisibility(View.GONE);
            viewHolder.scoreText.setVisibility(View.GONE);
            // The thumbnail and play icon are always shown or hidden together. When there is no
            // video both are GONE, so the click listeners attached below cannot be reached.
            if (item.getVideo()!=null) {
                viewHolder.videoThumb.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                Ion.with(viewHolder.videoThumb).placeholder(R.drawable.ic_default_640_360)
                        .error(R.drawable.ic_default_640_360)
                        .centerCrop()
                        .load(item.getVideo().getPic());
            }else {
                viewHolder.videoThumb.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.GONE);
            }
            if (item.getImage()!=null){
                List<String> thumbUrls = new ArrayList<>();
                    List<String> originUrls = new ArrayList<>();
                // Collects the small URL of each image entry in list order for the grid, and
                // collects the large URLs alongside in the same order.
                for (int i = 0; i < item.getImage().getUrls().size(); i++) {
                    thumbUrls.add(item.getImage().getUrls().get(i).getSmall());
                    originUrls.add(item.getImage().getUrls().get(i).getLarge());
                }

                // An image object with an empty URL list hides the grid, just as a missing image
                // object does.
                if (ListUtil.isEmpty(item.getImage().getUrls())) {
                    viewHolder.imageGrid.setVisibility(View.GONE);
                } else {
                    viewHolder.imageGrid.setVisibility(View.VISIBLE);
                    viewHolder.imageGrid.setImagesData(thumbUrls);
                }

            }else {
                viewHolder.imageGrid.setVisibility(View.GONE);
            }

            // Listeners are reattached on every bind so that each lambda captures the item this
            // holder now shows, not an item from an earlier position.
            viewHolder.videoThumb.setOnClickListener((v)->openThumbVideo(item,v));
            viewHolder.playIcon.setOnClickListener((v)->openPlayVideo(item,v));
        } else if (item.getCtype().equals("2")){
            // Game-text rows reuse the name and role views for the team name and the plus text,
            // and hide the avatar, video and image grid.
            viewHolder.nameText.setText(item.getTeamName());
            viewHolder.nameText.setTextColor(teamColor);
            viewHolder.roleText.setText(item.getPlus());
            viewHolder.nameText.setTextColor(teamColor);
            viewHolder.typeIcon.setImageResource(R.drawable.ic_text);
            viewHolder.videoThumb.setVisibility(View.GONE);
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.imageGrid.setVisibility(View.GONE);
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(item.getTime());
            // The score shows as left:right goals only when plus text is present; for example, 98
            // and 95 give "98:95". Otherwise the score is INVISIBLE, which, unlike GONE, keeps its
            // space in the layout.
            if (!TextUtils.isEmpty(item.getPlus())) {
                viewHolder.scoreText.setVisibility(View.VISIBLE);
                viewHolder.scoreText.setText(item.getLeftGoal() + ":"+item.getRightGoal());
            } else {
                viewHolder.scoreText.setVisibility(View.INVISIBLE);
            }
            // The player block is filled and shown only when the item has a player; otherwise it
            // is collapsed with GONE.
            if (item.getPlayer()!=null){
                Ion.with(viewHolder.playerIcon).placeholder(R.drawable.ic_default_640_360)
                        .error(R.drawable.ic_default_640_360)
                        .centerCrop()
                        .load(item.getPlayer().getIcon());
                viewHolder.playerName.setText(item.getPlayer().getName());
                viewHolder.playerStat.setText(item.getPlayer().getStatDesc());
                viewHolder.playerLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.playerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the intent that both click handlers use: the item's video id goes under the extra
     * "mVid", and SINGLE_TOP reuses a VideoFullActivity that is already at the top of the task
     * instead of stacking a new one.
     */
    private void openThumbVideo(MatchLiveDetailItem item, View view){
        Intent intent = new Intent(context, VideoFullActivity.class);
        intent.putExtra("mVid",item.getVideo().getVid());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Does the same as openThumbVideo. Neither method reads its view argument.
     */
    private void openPlayVideo(MatchLiveDetailItem item, View view) {
        Intent intent = new Intent(context, VideoFullActivity.class);
        intent.putExtra("mVid",item.getVideo().getVid());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items2.size();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The paint is transparent, so nothing visible is drawn with it; only its 15 dp stroke
        // width, converted to pixels, can have an effect.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(DensityUtil.dp2px(context,15));
        return paint;
    }

    /**
     * Looks up each child view once when the holder is created, so a bind only has to set data and
     * visibility.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder{

        Context context;
        RoundedImageView avatar;
        TextView nameText;
        TextView roleText;
        TextView contentText;
        ImageView videoThumb;
        ImageView playIcon;
        ImageView typeIcon;
        ImageView playerIcon;

        TextView timeText;
        TextView scoreText;


        TextView playerName;
        TextView playerStat;
        RelativeLayout playerLayout;

        NineGridlayout imageGrid;
        public LiveViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            avatar = (RoundedImageView) itemView.findViewById(R.id.nick_avatar);
            videoThumb = (ImageView) itemView.findViewById(R.id.content_video_thumb);
            playIcon = (ImageView) itemView.findViewById(R.id.play_icon);
            playerIcon = (ImageView) itemView.findViewById(R.id.iv_player);
            typeIcon = (ImageView) itemView.findViewById(R.id.type_icon);
            nameText = (TextView) itemView.findViewById(R.id.nick_name);
            roleText = (TextView) itemView.findViewById(R.id.nick_role);
            contentText = (TextView) itemView.findViewById(R.id.content_text);

            playerName = (TextView) itemView.findViewById(R.id.tv_player);
            playerStat = (TextView) itemView.findViewById(R.id.tv_player_desc);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.ll_player);

            imageGrid = (NineGridlayout) itemView.findViewById(R.id.ngl_container);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);

        }
    }
}
