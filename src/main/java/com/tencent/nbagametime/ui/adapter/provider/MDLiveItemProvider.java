/*
 * Binds one play-by-play entry of a match feed into a row, laying it out by its ctype string.
 * ctype "1" is a commentator post that can carry a video thumbnail, a web page card and an image
 * grid. ctype "2" is a game event with a player or team picture, time and quarter, plus score and
 * role when plus is set. createViewHolder reads two colours into fields that bindLive applies
 * later. The static handlers either start FlowMediaLandActivity with the video's vid after a
 * network check, or open WebActivity directly or through the login flow.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MDLiveDetailBean;
import com.tencent.nbagametime.ui.activity.FlowMediaLandActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.ui.widget.NineGridlayoutMatchLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import rx.functions.Action1;

public class MDLiveItemProvider extends ItemViewBinder<MDLiveDetailBean, MDLiveItemProvider.ViewHolder> {
    private static final String TAG = MDLiveItemProvider.class.getSimpleName();

    /**
     * Filled in createViewHolder from resources and shared by every row; they are 0 until the
     * first holder has been created, which RecyclerView does before any bind.
     */
    private int teamTextColor;
    private int liveTextColor;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MDLiveDetailBean bean) {
        bindLive(holder, bean);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_detail_live, parent, false);
        liveTextColor = view.getResources().getColor(R.color.title_count_onCtr_player_light_blue);
        teamTextColor = view.getResources().getColor(R.color.data_rank_row_text_deep_blue);
        return new ViewHolder(view);
    }

    protected void bindLive(final ViewHolder holder, final MDLiveDetailBean bean) {
        // Reset first because the ctype "2" branch can hide this view, and a recycled row would
        // otherwise stay hidden.
        holder.teamOrLiverName.setVisibility(View.VISIBLE);
        holder.content.setText(bean.getContent());
        // Any ctype other than "1" or "2" only gets the content text and this visibility reset;
        // every other view keeps what the recycled row last showed.
        if (TextUtils.equals("1", bean.getCtype())) {
            holder.head.setVisibility(View.VISIBLE);
            holder.head.setImageResource(R.drawable.icon_head_nba_zby);
            holder.teamOrLiverName.setText("直播员");
            holder.teamOrLiverName.setTextColor(liveTextColor);
            holder.liverName.setText("直播员");
            holder.liverName.setVisibility(View.VISIBLE);
            holder.playerLayout.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.pitchNumber.setVisibility(View.GONE);
            holder.head.setVisibility(View.VISIBLE);

            holder.livePoint.setImageResource(R.drawable.match_live_bluepoint);
            holder.scores.setVisibility(View.GONE);
            holder.commentatorRole.setVisibility(View.GONE);

            // Thumbnail and play icon are shown or hidden together, depending only on whether the
            // bean carries a video.
            if (bean.getVideo() != null) {
                holder.picOrVideo.setVisibility(View.VISIBLE); // 视频图片
                holder.playIcon.setVisibility(View.VISIBLE); // Play按钮
                holder.picOrVideo.setOptions(11);
                holder.picOrVideo.loadImage(bean.getVideo().getPic());
            } else {
                holder.picOrVideo.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            }

            if (bean.getPage() != null) {
                holder.webLayout.setVisibility(View.VISIBLE);
                holder.webTitle.setText(bean.getPage().getTitle());
                holder.webPic.setOptions(11);
                holder.webPic.loadImage(bean.getPage().getImg());
                holder.webContent.setText(bean.getPage().getSummary());
            } else {
                holder.webLayout.setVisibility(View.GONE);
            }

            if (bean.getImage() != null) {

                List<String> gridlayoutThumbnailimages = new ArrayList<>();
                List<String> gridlayoutOriginImages = new ArrayList<>();
                // The null check on getUrls sits in the loop condition, so a null list runs zero
                // iterations. Only the large URLs reach the gallery: three url entries give a
                // three-item list of their getLarge values.
                for (int i = 0; bean.getImage().getUrls() != null && i < bean.getImage().getUrls().size(); i++) {

                    gridlayoutThumbnailimages.add(bean.getImage().getUrls().get(i).getSmall());
                    gridlayoutOriginImages.add(bean.getImage().getUrls().get(i).getLarge());
                }

                if (ListUtil.isEmpty(bean.getImage().getUrls())) {
                    holder.gallery.setVisibility(View.GONE);
                } else {
                    holder.gallery.setVisibility(View.VISIBLE);
                    holder.gallery.setImagesData(gridlayoutOriginImages);
                }
            } else {
                holder.gallery.setVisibility(View.GONE);
            }

            // Both listeners are attached even without a video, but then picOrVideo and playIcon
            // are GONE and cannot be tapped, so the handlers' bean.getVideo() calls only run for
            // rows that have one.
            holder.picOrVideo.setOnClickListener(v -> {
                onPictureClick(holder, bean, v);
            });

            holder.playIcon.setOnClickListener(v -> {
                onPlayClick(holder, bean, v);
            });

            // The web card click goes through RxView. openWebPage reads bean.getPage(), and in
            // this branch the card is only visible when the page is non-null.
            RxView.clicks(holder.webLayout).subscribe((Action1<Void>) v -> {
                openWebPage(bean, holder, v);
            });

        } else if (TextUtils.equals("2", bean.getCtype())) {

            holder.head.setOptions(12);

            HashMap<String, String> teamLog = bean.getTeamLogoUrlMap();
            // Head picture priority: the player's picture if present; otherwise a null team name
            // hides head and player block; otherwise the team's logo from the map keyed by team
            // name. With a team name but a null map, none of these branches runs, and head and
            // playerLayout keep their previous state.
            if (bean.getPlayer4NBAApp() != null && bean.getPlayer4NBAApp().getPic() != null) {
                holder.head.setVisibility(View.VISIBLE);
                holder.head.loadImage(bean.getPlayer4NBAApp().getPic());
                holder.playerLayout.setVisibility(View.VISIBLE);
            } else if (bean.getTeamName() == null) {
                holder.head.setVisibility(View.GONE);
                holder.playerLayout.setVisibility(View.GONE);
            } else if (teamLog != null) {// 球队图片
                holder.head.setVisibility(View.VISIBLE);
                holder.head.loadImage(teamLog.get(bean.getTeamName()));
                holder.playerLayout.setVisibility(View.VISIBLE);
            }

            // Compared with TextUtils.equals against "", so only two exact empty strings take this
            // branch; for example, plus null with teamName "" falls to the else branch, which
            // shows role and name with the 10 dp margin.
            if (TextUtils.equals("", bean.getPlus()) && TextUtils.equals("", bean.getTeamName())) {
                holder.commentatorRole.setVisibility(View.GONE);
                holder.teamOrLiverName.setVisibility(View.GONE);
                holder.liverName.setVisibility(View.GONE);
                // The cast needs content's parent to be a RelativeLayout; the top margin is 16 dp
                // with no name line above and 10 dp with one.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
                lp.topMargin = DensityUtil.dpToPx(holder.itemView.getContext(), 16);
                holder.content.setLayoutParams(lp);
            } else {
                holder.commentatorRole.setVisibility(View.VISIBLE);
                holder.teamOrLiverName.setVisibility(View.VISIBLE);
                holder.liverName.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
                lp.topMargin = DensityUtil.dpToPx(holder.itemView.getContext(), 10);
                holder.content.setLayoutParams(lp);
            }
            holder.teamOrLiverName.setText(bean.getTeamName());
            holder.teamOrLiverName.setTextColor(teamTextColor);

            // Events use the red point and posts the blue one; the post-only views are hidden, so
            // a recycled ctype "1" row leaves nothing behind.
            holder.livePoint.setImageResource(R.drawable.match_live_redpoint);
            holder.picOrVideo.setVisibility(View.GONE); // 视频图片
            holder.playIcon.setVisibility(View.GONE); // Play按钮
            holder.gallery.setVisibility(View.GONE);// 图片
            holder.webLayout.setVisibility(View.GONE);// web

            holder.time.setVisibility(View.VISIBLE);
            holder.pitchNumber.setVisibility(View.VISIBLE);
            holder.scores.setVisibility(View.VISIBLE);
            holder.time.setText(bean.getTime());
            holder.pitchNumber.setText(bean.getQuarter());

            // 比分和评论人默认隐藏，当plus字段不为空的时候显示。
            if (!TextUtils.isEmpty(bean.getPlus())) {
                holder.scores.setVisibility(View.VISIBLE);
                holder.commentatorRole.setVisibility(View.VISIBLE);
                // Score reads left goal, colon, right goal, e.g. 102:98.
                holder.scores.setText(bean.getLeftGoal() + ":" + bean.getRightGoal());
                holder.commentatorRole.setText(bean.getPlus());
            } else {
                // INVISIBLE keeps the score's space while the role is removed. This also overrides
                // the VISIBLE set above when plus is empty or null, so the role shows only with a
                // non-empty plus.
                holder.scores.setVisibility(View.INVISIBLE);
                holder.commentatorRole.setVisibility(View.GONE);
            }
        }
        // Requests a new layout pass for tvLine after the row's views changed visibility and
        // margins above.
        holder.tvLine.requestLayout();
    }

    private static void openWebPage(MDLiveDetailBean bean, ViewHolder holder, Void v) {
        // Maps the page's H5Type to the source tag passed to WebActivity: "ttnba", "qmq" and
        // "nbastore" each have their own tag, and any other value, null included, gives
        // "from_latest_banner".
        String type = TextUtils.equals(bean.getPage().getH5Type(), "ttnba") ? "from_day_day_nba"
                : TextUtils.equals(bean.getPage().getH5Type(), "qmq") ? "from_qiumiquan"
                : TextUtils.equals(bean.getPage().getH5Type(), "nbastore") ? "from_nba_store" : "from_latest_banner";
        Intent intent = WebActivity.createIntent(holder.itemView.getContext(), bean.getPage().getUrl(),
                bean.getPage().getTitle(), "返回", type, true, true);
        if (TextUtils.equals(bean.getPage().getNeedLogin(), "1")) {
            // With click_needjump set, requireLogin opens the page itself once the user is logged in.
            LoginManager.getInstance().requireLogin(holder.itemView.getContext(),
                    intent.putExtra("click_needjump", true));
        } else {
            // Pages whose needLogin is not "1" open at once, whatever the login state.
            holder.itemView.getContext().startActivity(intent);
        }
    }

    private static void onPlayClick(ViewHolder holder, MDLiveDetailBean bean, View v) {
        // Offline taps only show a toast; otherwise the video's vid is handed to startVideo. The
        // network check uses the app-wide context from Utils rather than the row's context.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.show("当前网络不佳");
            return;
        }
        FlowMediaLandActivity.startVideo(holder.itemView.getContext(), bean.getVideo().getVid());
    }

    private static void onPictureClick(ViewHolder holder, MDLiveDetailBean bean, View v) {
        // Same steps as onPlayClick, so tapping the thumbnail or the play icon behaves
        // identically.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.show("当前网络不佳");
            return;
        }
        FlowMediaLandActivity.startVideo(holder.itemView.getContext(), bean.getVideo().getVid());
    }

    /**
     * Only rlContainer and tvLine are bound by ButterKnife; the other fields are looked up in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_match_detail_live_item_container)
        RelativeLayout rlContainer;

        @BindView(R.id.tv_match_detail_live_item_line)
        TextView tvLine;

        Context context;
        NineGridlayoutMatchLive gallery;
        TextView time;
        TextView pitchNumber;
        TextView scores;
        TextView contentText;
        RelativeLayout playerLayout;

        RelativeLayout webLayout;
        TextView webTitle;
        NBAImageView webPic;
        TextView webContent;

        NBAImageView head;

        TextView teamOrLiverName;
        TextView liverName;
        TextView content;
        TextView commentatorRole;

        ImageView livePoint;

        NBAImageView picOrVideo;
        NBAImageView headImage;
        ImageView playIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
            liverName = (TextView) view.findViewById(R.id.tv_match_detail_live_item_liver);
            // head and headImage use the same id, as do content and contentText, so each pair
            // refers to one view.
            head = (NBAImageView) view.findViewById(R.id.iv_match_detail_live_item_head);
            picOrVideo = (NBAImageView) view.findViewById(R.id.iv_match_detail_live_item_pic_or_video);
            playIcon = (ImageView) view.findViewById(R.id.iv_match_detail_live_item_pic_or_video_play);
            livePoint = (ImageView) view.findViewById(R.id.iv_md_live_point);
            headImage = (NBAImageView) view.findViewById(R.id.iv_match_detail_live_item_head);
            teamOrLiverName = (TextView) view.findViewById(R.id.tv_match_detail_live_item_team_or_liver);
            commentatorRole = (TextView) view.findViewById(R.id.tv_match_live_item_commentator_role);
            content = (TextView) view.findViewById(R.id.tv_match_detail_live_item_content);
            contentText = (TextView) view.findViewById(R.id.tv_match_detail_live_item_content);
            playerLayout = (RelativeLayout) view.findViewById(R.id.rl_md_live_item_player);

            gallery = (NineGridlayoutMatchLive) view.findViewById(R.id.nine_grid_match_live_item_gallery);
            time = (TextView) view.findViewById(R.id.tv_match_detail_live_item_time);
            pitchNumber = (TextView) view.findViewById(R.id.tv_match_detail_live_item_pitch_number);
            scores = (TextView) view.findViewById(R.id.tv_match_live_scores);

            webLayout = (RelativeLayout) view.findViewById(R.id.rl_match_detail_live_item_web);
            webContent = (TextView) view.findViewById(R.id.tv_match_detail_live_item_web_content);
            webTitle = (TextView) view.findViewById(R.id.tv_match_detail_live_item_web_title);
            webPic = (NBAImageView) view.findViewById(R.id.iv_match_detail_live_item_web_pic);
        }
    }
}
