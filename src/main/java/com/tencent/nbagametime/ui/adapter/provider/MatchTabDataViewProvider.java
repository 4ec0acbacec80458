/*
 * Binds one MatchRes.MatchInfo to a row of a match-schedule list in a multitype RecyclerView
 * adapter. A row view is inflated once per holder. Each bind then sets the row's section layout
 * params, fills team names, logos, scores and broadcaster text, and switches the status area by
 * matchPeriod. That switch also picks the analytics page held in the shared mtaPage field. Click
 * listeners are attached after filling, so they capture this row's page value, and both row clicks
 * and booking clicks are posted on the default EventBus rather than handled here. The theme pass
 * runs last on each bind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMatchBook;
import com.tencent.nbagametime.model.event.EventMatchItemClick;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * A single instance serves every row of its type, so the mtaPage field below is overwritten on
 * each bind rather than being kept per row.
 */
public class MatchTabDataViewProvider extends ItemViewBinder<MatchRes.MatchInfo, MatchTabDataViewProvider.ViewHolder> {


    /**
     * Shared by every row this provider binds. Each bind resets it and statuses 0, 1 and 2 set it;
     * the row click reports its own copy only when it is non-empty.
     */
    String  mtaPage="";

    /**
     * Holds the views of one item_match_schedule row. The fields are filled by ButterKnife from
     * the binding class and must be non-private so that class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.space_match_schedule_divider_top)
        Space mSpace;


        @BindView(R.id.tv_match_schedule_item_live_src)
        TextView mTvLiveSrc;//直播源


        @BindView(R.id.tv_match_schedule_item_live_status)
        TextView mTvLiveStatus;//状态

        @BindView(R.id.tv_match_schedule_item_live_quarters)
        TextView mTvLiveQuarters;


        @BindView(R.id.tv_match_schedule_item_live_time_left)
        TextView mTvTimeLeft;//剩余时间

        @BindView(R.id.iv_match_schedule_item_team_left_fav)
        ImageView mIvTeamLeftFav;

        @BindView(R.id.iv_match_schedule_item_team_left_logo)
        NBAImageView mIvTeamLeftLogo;

        @BindView(R.id.tv_match_schedule_item_team_left_name_score)
        TextView mTvTeamLeftNameScore;

        @BindView(R.id.layout_match_schedule_item_team_left)
        LinearLayout mLayoutTeamLeft;

        @BindView(R.id.tv_match_schedule_item_team_score_left)
        TextView mTvTeamScoreLeft;

        @BindView(R.id.iv_match_schedule_item_team_right_fav)
        ImageView mIvTeamRightFav;

        @BindView(R.id.iv_match_schedule_item_team_right_logo)
        NBAImageView mIvTeamRightLogo;

        @BindView(R.id.tv_match_schedule_item_team_right_name_score)
        TextView mTvTeamRightNameScore;

        @BindView(R.id.layout_match_schedule_item_team_right)
        LinearLayout mLayoutTeamRight;

        @BindView(R.id.tv_match_schedule_item_team_score_right)
        TextView mTvTeamScoreRight;

        @BindView(R.id.tv_match_schedule_item_footer_desc)
        TextView mTvFooterDesc;//底部描述

        @BindView(R.id.tv_match_schedule_item_book)
        TextView mTvBook;//预约

        @BindView(R.id.layout_match_schedule_item_book)
        View mLayoutBook;

        @BindView(R.id.iv_match_schedule_item_book)
        ImageView mIvBook;

        @BindView(R.id.tv_match_schedule_item_start_time)
        TextView mTvStartTime;//开赛时间

        @BindView(R.id.tv_match_schedule_item_delay_before)
        TextView tvMatchDelay;

        @BindView(R.id.tv_match_schedule_item_delay_after)
        TextView tvMatchIntterupt;

        @BindView(R.id.layout_match_schedule_item_not_start)
        LinearLayout mLayoutNotStart;

        @BindView(R.id.layout_match_schedule_item_in_living)
        LinearLayout mLayoutInLiving;

        @BindView(R.id.tv_match_schedule_item_end)
        TextView mTvEnd;

        @BindView(R.id.layout_bg)
        FrameLayout mLayoutBg;


        @BindView(R.id.layout_item)
        RelativeLayout mItemLayout;



        ViewHolder(View itemView) {
            super(itemView);
            // This must run before any bind, because every field stays null until it does.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MatchRes.MatchInfo item) {
        // Delegates so that subclasses can override bindMatchInfo to change how a row is bound.
        bindMatchInfo(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates to createViewHolder, so overriding that one method changes how rows are
        // created here too.
        return createViewHolder(inflater, parent);
    }


    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the layout's own layout params are resolved.
        View v = inflater.inflate(R.layout.item_match_schedule, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Order matters. fillMatchView must run before mtaPage is copied into page, and
     * applyStatusTheme runs after fillMatchView has set the text appearance and background of
     * mTvLiveStatus, so those two settings are not applied on top of the theme calls.
     */
    protected void bindMatchInfo(final ViewHolder holder, final MatchRes.MatchInfo matchInfo) {

        ThemeUtils.styleScheduleItem(holder.mTvFooterDesc, holder.mItemLayout);
        final Context context = holder.itemView.getContext();
        // Converts the row's existing params into GridSLM params and marks the row as laid out
        // linearly within the section that starts at sectionFirstPosition. The params are
        // reassigned on every bind because recycled rows can move between sections.
        final GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        layoutParams.setLayoutManagerId(LinearSLM.ID);
        layoutParams.setFirstPosition(matchInfo.sectionFirstPosition);
        holder.itemView.setLayoutParams(layoutParams);

        // topDividerVisibility is passed straight through, so it must hold a View visibility
        // constant.
        holder.mSpace.setVisibility(matchInfo.topDividerVisibility);

        fillMatchView(holder, matchInfo, context);

        // Captured into a final local because mtaPage is rewritten by the next bind. Without the
        // copy, a later click would report the page of whichever row was bound last.
        final String page = mtaPage;
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // This reads a static on the fragment at click time, not at bind time. A value of
                // 0 reports "schedule" and any other value reports "my team".
                String location = MatchTabBaseFragment.calendarRequestCode == 0 ? "schedule" : "my team";
                EventBus.getDefault().post(new EventMatchItemClick(matchInfo,location));
                if(!TextUtils.isEmpty(page)){
                    // Statuses 3 and 4 and unknown statuses leave the page empty, so clicks on
                    // those rows post the event but report nothing.
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.clickEvent, MTAConstantPool.subGame, page);
                }
            }
        });
        holder.mLayoutBook.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Uses the same uin + mid key that fillMatchView reads. Stored true becomes "1" on
                // the item and a missing or false value becomes "0", so the event carries the
                // locally saved state, not the server's isBook.
                String key = LoginManager.getInstance(context).getUin() + matchInfo.mid;
                boolean isBook = Prefs.with(context).getBoolean(key, false);
                matchInfo.isBook = isBook ? "1" : "0";
                // Passes the adapter position at click time and the clock icon view, so a receiver
                // can act on this row after the booking changes.
                EventBus.getDefault().post(new EventMatchBook(matchInfo, MatchTabDataViewProvider.this.getPosition(holder), holder.mIvBook));

            }
        });
       applyStatusTheme(holder,matchInfo.matchPeriod);
    }




    public void fillMatchView(ViewHolder holder, MatchRes.MatchInfo matchInfo, Context context) {



        //直播源
        holder.mTvLiveSrc.setText(TextUtils.join(" | ", matchInfo.broadcasters));

        holder.mTvTeamLeftNameScore.setText(matchInfo.leftName);
        holder.mTvTeamRightNameScore.setText(matchInfo.rightName);

        holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
        holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);
        // Both scores are reset to dark blue before the status branches, so a recycled row does
        // not keep the grey loser colour from an ended match.
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mIvTeamLeftLogo.setOptions(3);
        holder.mIvTeamRightLogo.setOptions(3);

        holder.mIvTeamLeftLogo.loadImage(matchInfo.leftBadge);
        holder.mIvTeamRightLogo.loadImage(matchInfo.rightBadge);


        //底部描述
        if (matchInfo.playoffDesc != null && !TextUtils.isEmpty(matchInfo.playoffDesc.text)) {
            // Only a playoffDesc with non-empty text shows the footer and gets a click that opens
            // its url in WebActivity. Otherwise the footer is hidden.
            holder.mTvFooterDesc.setVisibility(View.VISIBLE);
            holder.mTvFooterDesc.setText(matchInfo.playoffDesc.text);
            holder.mTvFooterDesc.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    WebActivity.start(context,
                            matchInfo.playoffDesc.url,
                            context.getString(R.string.title_playoffs),
                            context.getString(R.string.title_match),
                            "from_others",
                            false,
                            true);
                }
            });
        } else {
            holder.mTvFooterDesc.setVisibility(View.GONE);
        }

//        "0":未开赛  "1":直播中  "2":已结束  "3":延期  "4":中断

        holder.mTvTeamScoreLeft.setVisibility(View.GONE);
        // Every status-specific view is hidden first, and each branch below shows only its own
        // views. This keeps recycled rows from showing views left over from another status.
        holder.mTvTeamScoreRight.setVisibility(View.GONE);
        holder.tvMatchDelay.setVisibility(View.GONE);
        holder.tvMatchIntterupt.setVisibility(View.GONE);
        holder.mLayoutNotStart.setVisibility(View.GONE);
        holder.mLayoutBook.setVisibility(View.GONE);
        holder.mTvEnd.setVisibility(View.GONE);
        holder.mLayoutInLiving.setVisibility(View.GONE);

        // These are the defaults for the status badge. Status 3 keeps the not-start background,
        // and unknown statuses set both values to 0.
        int backgroundDrawableResId = R.drawable.bg_match_schedule_status_not_start;
        int textAppearanceResId = 0;
        mtaPage = "";
        if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mLayoutInLiving.setVisibility(View.VISIBLE);
            holder.mTvLiveQuarters.setText(matchInfo.quarter);
            holder.mTvTimeLeft.setText(matchInfo.quarterTime);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            textAppearanceResId = R.style.MatchStatusTextInLiving;
            backgroundDrawableResId = R.drawable.bg_match_schedule_status_live;
            mtaPage= MTAConstantPool.ingameClick;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "2")) {
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvEnd.setVisibility(View.VISIBLE);
            try {
                // The higher score stays dark blue and the other turns grey. For example, "102" vs
                // "98" gives a blue left score, and a tie makes the right score blue. A score that
                // does not parse, such as an empty string, throws NumberFormatException and lands
                // in the catch.
                if (Integer.parseInt(matchInfo.leftGoal) > Integer.parseInt(matchInfo.rightGoal)) {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                } else {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure both scores go back to dark blue and the raw text is shown
                // unchanged.
                holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
                holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);
            }

            String prefix = holder.itemView.getContext().getString(R.string.match_schedule_has_end);
            if (StrUtil.isEmpty(matchInfo.phaseText)) {
                holder.mTvEnd.setText(prefix);
            } else {
                // With a phaseText the label is the end prefix and the phase on a second line.
                // Without one it is the prefix alone.
                holder.mTvEnd.setText(prefix + "\n" + matchInfo.phaseText);
            }

            holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video);
            textAppearanceResId = R.style.MatchStatusTextEnd;
            backgroundDrawableResId = R.drawable.bg_match_schedule_status_end;
            mtaPage= MTAConstantPool.postgameClick;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "0")) {
            holder.mLayoutNotStart.setVisibility(View.VISIBLE);
            holder.mLayoutBook.setVisibility(View.VISIBLE);
            holder.mTvStartTime.setText(TimeUtil.formatTime(matchInfo.startTime, "HH:mm"));
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            // 预约状态以 用户uin + 比赛mid 为键保存在本地
            String key = LoginManager.getInstance().getUin() + matchInfo.mid;
            // contains tells a key that was never stored apart from one stored as false.
            // getBoolean alone would treat both as false.
            boolean hasBook = Prefs.with(context).contains(key);
            boolean isBook = Prefs.with(context).getBoolean(key, false);
            boolean isLongin = LoginManager.getInstance().isNbaLogin();
            // A stored false always shows "to book", even when the server says "1". With no stored
            // value or a stored true, a server "1" shows booked and saves true. Otherwise the row
            // shows booked only when the stored value is true and the user is logged in. For
            // example, with no stored value and a server "0", the row shows "to book" and nothing
            // is saved.
            if (!hasBook || isBook) {
                if (TextUtils.equals(matchInfo.isBook, "1")) {
                    holder.mTvBook.setText(R.string.match_has_booked);
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                    Prefs.with(context).putBoolean(key, true);
                } else {
                    if (isBook && isLongin) {
                        holder.mTvBook.setText(R.string.match_has_booked);
                        holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                        Prefs.with(context).putBoolean(key, true);
                    } else {
                        holder.mTvBook.setText(R.string.match_to_book);
                        holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
                    }
                }
            } else {
                holder.mTvBook.setText(R.string.match_to_book);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
            }
            textAppearanceResId = R.style.MatchStatusTextNotStart;
            mtaPage= MTAConstantPool.pregameClick;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "3")) {
            holder.tvMatchDelay.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            textAppearanceResId = R.style.MatchStatusTextNotStart;

        } else if (TextUtils.equals(matchInfo.matchPeriod, "4")) {
            holder.tvMatchIntterupt.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            textAppearanceResId = R.style.MatchStatusTextInLiving;
            backgroundDrawableResId = R.drawable.bg_match_schedule_status_live;
        } else {
            // Unknown matchPeriod values clear the badge background and leave mtaPage empty.
            backgroundDrawableResId = 0;
        }


        // The text appearance and background chosen by the branch above are applied last, once per
        // bind.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, textAppearanceResId);
        holder.mTvLiveStatus.setBackgroundResource(backgroundDrawableResId);
    }

    private void applyStatusTheme(ViewHolder holder, String status) {
        // Passes the raw matchPeriod string, so the theme sees the same status that fillMatchView
        // switched on.
        ThemeUtils.setMatchPeriodButton(status,holder.mTvLiveStatus);
        ThemeUtils.setThemeVisibility(holder.mLayoutBg);
    }


}
