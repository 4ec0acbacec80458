/*
 * Binds each match entry to a schedule row in a sectioned list. It sets section layout params,
 * fills team names, scores, badges and broadcasters, and shows an optional playoff footer. It then
 * shows one status block chosen by the matchPeriod string. Every bind first hides all
 * status-dependent views, and the branch for the period re-shows only what it needs, so a recycled
 * row keeps nothing from its previous match. Row clicks open the match detail screen and report an
 * analytics tag; clicks on the booking area post an EventMatchBook on the EventBus.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMatchBook;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MatchScheduleViewProvider extends ItemViewBinder<MatchRes.MatchInfo, MatchScheduleViewProvider.ViewHolder> {

    /**
     * Analytics tag reported on row click. Each bind resets it, only periods "0", "1" and "2"
     * assign it, and the row's click reports its own copy only when non-empty.
     */
    String clickTag="";

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MatchRes.MatchInfo matchInfo) {

        Context context = holder.itemView.getContext();
        // Turns the row's params into section params marked linear, with the first position of its
        // section, so the section layout manager groups the row under its header. The header
        // provider does the same.
        GridSLM.LayoutParams params = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        params.setSlm(LinearSLM.ID);
        params.setFirstPosition(matchInfo.sectionFirstPosition);
        holder.itemView.setLayoutParams(params);


        // The model's value is used directly as a View visibility constant.
        holder.mSpace.setVisibility(matchInfo.topDividerVisibility);

        // Broadcaster names are joined with " | ", so two entries "A" and "B" display as "A | B".
        holder.mTvLiveSrc.setText(TextUtils.join(" | ",matchInfo.broadcasters));
        holder.mTvTeamLeftNameScore.setText(matchInfo.leftName);
        holder.mTvTeamRightNameScore.setText(matchInfo.rightName);
        holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
        holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);

        //所有赛况中的比分默认为深蓝色
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));


        holder.mIvTeamLeftLogo.setOptions(3);
        holder.mIvTeamRightLogo.setOptions(3);

        holder.mIvTeamLeftLogo.loadImage(matchInfo.leftBadge);
        holder.mIvTeamRightLogo.loadImage(matchInfo.rightBadge);


        MatchRes.PlayOffDesc playoffDesc = matchInfo.playoffDesc;
        // The footer shows only when a playoff description exists and has text. Otherwise it is
        // set to GONE, which also keeps a recycled row from showing the last match's footer.
        if (playoffDesc != null && !TextUtils.isEmpty(matchInfo.playoffDesc.text)) {
            holder.mTvFooterDesc.setVisibility(View.VISIBLE);
            holder.mTvFooterDesc.setText(matchInfo.playoffDesc.text);
            holder.mTvFooterDesc.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    WebActivity.start(context, matchInfo.playoffDesc.url,
                            context.getString(R.string.title_playoffs), context.getString(R.string.title_match), "from_others",false,true, false);
                }
            });
        } else {
            holder.mTvFooterDesc.setVisibility(View.GONE);
        }


        // Reset step: every view that a status branch may reveal is hidden here first, so the
        // branches below only ever turn views on.
        holder.mTvTeamScoreLeft.setVisibility(View.GONE);
        holder.mTvTeamScoreRight.setVisibility(View.GONE);

        holder.tvMatchDelay.setVisibility(View.GONE);
        holder.tvMatchCancel.setVisibility(View.GONE);
        holder.tvMatchIntterupt.setVisibility(View.GONE);

        holder.mLayoutNotStart.setVisibility(View.GONE);
        holder.mLayoutBook.setVisibility(View.GONE);

        holder.mTvEnd.setVisibility(View.GONE);
        holder.mLayoutInLiving.setVisibility(View.GONE);

        // Both stay 0 when matchPeriod matches none of the branches, and they are still applied
        // after the branches.
        int backgroundResId = 0;
        int textAppearanceStyle = 0;
        clickTag = "";
        // Live: shows both scores and the in-living block with quarter and time left.
        if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);

            holder.mLayoutInLiving.setVisibility(View.VISIBLE);

            holder.mTvLiveQuarters.setText(matchInfo.quarter);
            holder.mTvTimeLeft.setText(matchInfo.quarterTime);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            clickTag="ingameClick";

            //对战中
            textAppearanceStyle = R.style.MatchStatusTextInLiving;
            backgroundResId = R.drawable.bg_match_schedule_status_live;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "2")) {

            //已结束
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvEnd.setVisibility(View.VISIBLE);
            // Only a strictly greater left score keeps the left score blue. The else branch also
            // takes equal scores, so 100 to 100 greys the left and marks the right blue.
            try {
                if (Integer.parseInt(matchInfo.leftGoal) > Integer.parseInt(matchInfo.rightGoal)) {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                } else {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                }
            } catch (Exception e) {//比分不能正确转换为数字的情况下作为平局处理
                e.printStackTrace();
                holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
                holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);
            }

            String endText = holder.itemView.getContext().getString(R.string.match_schedule_has_end);

            // A phase text is added on its own line under the ended label; an empty one leaves the
            // label alone.
            if (!StrUtil.isEmpty(matchInfo.phaseText)) {
                holder.mTvEnd.setText(endText + "\n" + matchInfo.phaseText);
            } else {
                holder.mTvEnd.setText(endText);
            }


            holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video);
            textAppearanceStyle = R.style.MatchStatusTextEnd;
            backgroundResId = R.drawable.bg_match_schedule_status_end;
            clickTag="postgameClick";

        } else if (TextUtils.equals(matchInfo.matchPeriod, "0")) {
            // Not started: shows the start time and the booking area. The label and icon of the
            // booking area are decided below.
            holder.mLayoutNotStart.setVisibility(View.VISIBLE);
            holder.mLayoutBook.setVisibility(View.VISIBLE);

            // The start time is shown as 24-hour hours and minutes.
            holder.mTvStartTime.setText(TimeUtil.formatTime(matchInfo.startTime, "HH:mm"));
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            // The Prefs key is the user id string followed by the match id, so uin "12" and mid
            // "345" give the key "12345".
            String mid = LoginManager.getInstance().getUin() + matchInfo.mid;
            // contains tells whether any local booking record exists for the key, and getBoolean
            // reads its value, with false when it is absent.
            boolean isLocBook = Prefs.getInstance(context).contains(mid);
            boolean isServerBook = Prefs.getInstance(context).getBoolean(mid, false);
            boolean isNbaLogin = LoginManager.getInstance().isNbaLogin();

            // A local record that holds false wins over everything else, so the row reads "to
            // book" even when the server sends isBook "1".
            if (isLocBook && !isServerBook) {
                holder.mTvBook.setText(R.string.match_to_book);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
            } else if (TextUtils.equals(matchInfo.isBook, "1")) {
                holder.mTvBook.setText(R.string.match_has_booked);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                Prefs.getInstance(context).putBoolean(mid, true);
            } else {
                // Without a server flag, a stored true counts as booked only while isNbaLogin is
                // true; otherwise the row falls back to "to book".
                if (isServerBook && isNbaLogin) {
                    holder.mTvBook.setText(R.string.match_has_booked);
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                    Prefs.getInstance(context).putBoolean(mid, true);
                } else {
                    holder.mTvBook.setText(R.string.match_to_book);
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
                }
            }


            backgroundResId = R.drawable.bg_match_schedule_status_not_start;
            textAppearanceStyle = R.style.MatchStatusTextNotStart;
            clickTag="pregameClick";
        } else if (TextUtils.equals(matchInfo.matchPeriod, "3")) {//延期
            holder.tvMatchDelay.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            backgroundResId = R.drawable.bg_match_schedule_status_not_start;
            textAppearanceStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "5")) {//赛前取消
            holder.tvMatchCancel.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            textAppearanceStyle = R.style.MatchStatusTextNotStart;
            backgroundResId = R.drawable.bg_match_schedule_status_not_start;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "4")) {//赛中中断
            holder.tvMatchIntterupt.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            textAppearanceStyle = R.style.MatchStatusTextInLiving;
            backgroundResId = R.drawable.bg_match_schedule_status_live;
        }

        // Style and background are applied once, after the branches, so each status sets only the
        // resource ids.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, textAppearanceStyle);
        holder.mTvLiveStatus.setBackgroundResource(backgroundResId);

        // clickTag is a field of the provider shared by all rows and is overwritten by the next
        // bind, so this row's value is captured in a final local for its listener.
        final String tag = clickTag;
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                String matchType;
                // A calendarRequestCode of 0 reports the entry as "schedule"; any other value
                // reports it as "my team".
                if (MatchTabBaseFragment.calendarRequestCode == 0) {
                    matchType = "schedule";
                } else {
                    matchType = "my team";
                }

                MatchDetailActivity.start(holder.itemView.getContext(), matchInfo.mid, matchInfo.matchPeriod, matchInfo.header, matchInfo.leftName,
                        matchInfo.rightName, matchType);
                if(!TextUtils.isEmpty(tag)) {
                    MTAPropty.obtain().reportProperties("clickEvent", "subGame", tag);
                }
            }
        });
        // Set on every row, but the booking area is visible only for period "0".
        holder.mLayoutBook.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The key is built as at bind time, user id followed by match id, but here the id
                // comes from the login info object.
                String mid = LoginManager.getInstance(context).getLoginInfo().getUin() + matchInfo.mid;
                boolean isLocBook = Prefs.getInstance(context).getBoolean(mid, false);
                // Overwrites the model's isBook with the local flag, "1" or "0", before posting,
                // so the event carries the local booking state rather than the server's.
                matchInfo.isBook =isLocBook ? "1" : "0";
                EventBus.getDefault().post(new EventMatchBook(matchInfo,getPosition(holder), holder.mIvBook));
            }
        });
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the package-private fields
     * through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.space_match_schedule_divider_top)
        Space mSpace;

        @BindView(R.id.tv_match_schedule_item_footer_desc)
        TextView mTvFooterDesc;

        @BindView(R.id.tv_match_schedule_item_live_src)
        TextView mTvLiveSrc;
        @BindView(R.id.tv_match_schedule_item_live_status)
        TextView mTvLiveStatus;
        @BindView(R.id.tv_match_schedule_item_live_quarters)
        TextView mTvLiveQuarters;
        @BindView(R.id.tv_match_schedule_item_live_time_left)
        TextView mTvTimeLeft;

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

        @BindView(R.id.tv_match_schedule_item_book)
        TextView mTvBook;
        /**
         * Typed as plain View because only its visibility and click listener are used.
         */
        @BindView(R.id.layout_match_schedule_item_book)
        View mLayoutBook;

        @BindView(R.id.iv_match_schedule_item_book)
        ImageView mIvBook;
        @BindView(R.id.tv_match_schedule_item_start_time)
        TextView mTvStartTime;

        @BindView(R.id.tv_match_schedule_item_delay_before)
        TextView tvMatchDelay;
        @BindView(R.id.tv_match_schedule_item_cancel_before)
        TextView tvMatchCancel;
        @BindView(R.id.tv_match_schedule_item_delay_after)
        TextView tvMatchIntterupt;

        @BindView(R.id.layout_match_schedule_item_not_start)
        LinearLayout mLayoutNotStart;
        @BindView(R.id.layout_match_schedule_item_in_living)
        LinearLayout mLayoutInLiving;
        @BindView(R.id.tv_match_schedule_item_end)
        TextView mTvEnd;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind uses the fields; it fails if a required view is missing
            // from the inflated layout.
            ButterKnife.bind(this, itemView);
        }

    }


}
