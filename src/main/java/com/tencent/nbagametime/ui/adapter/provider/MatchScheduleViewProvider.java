/*
 * Renders one scheduled game as a row in a sectioned RecyclerView and routes its clicks.
 * onCreateViewHolder inflates the row into a ViewHolder, and onBindViewHolder hands each
 * MatchRes.MatchInfo to bindMatchInfo. That method fills in names, scores, logos, broadcasters and
 * the footer, then chooses the status views from matchPeriod. Because holders are recycled, it
 * first hides every status-specific view and resets the score colors before showing what the
 * period needs. Clicks leave through MatchDetailActivity, WebActivity and an EventMatchBook posted
 * on the default EventBus, and booking state is read from and written to Prefs under a key built
 * from the user's uin and the match id.
 */
package com.tencent.nbagametime.ui.adapter.provider;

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

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMatchBook;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MatchScheduleViewProvider extends ItemViewBinder<MatchRes.MatchInfo, RecyclerView.ViewHolder> {

    /**
     * Click-report page for the row being bound. It is reset and reassigned on every bind, so it
     * only reflects the latest bind, and listeners must copy it into a local first.
     */
    String mtaPage = "";

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Returns the concrete ViewHolder type. The row is inflated with attachToRoot false because
     * RecyclerView attaches it itself.
     */
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_match_schedule, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, MatchRes.MatchInfo matchInfo) {
        bindMatchInfo((ViewHolder) viewHolder, matchInfo);
    }

    protected void bindMatchInfo(ViewHolder holder, MatchRes.MatchInfo info) {
        Context context = holder.itemView.getContext();
        // Converts the row's current params into GridSLM params, marks the row as a linear section
        // whose first item is info.sectionFirstPosition, and sets them back on itemView. This lets
        // the sectioned layout manager group the row with its header.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(info.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);
        holder.mSpace.setVisibility(info.topDividerVisibility);

        // Broadcaster names are joined with " | ": for example, ["A", "B"] becomes "A | B", and an
        // empty list gives an empty string.
        holder.mTvLiveSrc.setText(TextUtils.join(" | ", info.broadcasters));
        holder.mTvTeamLeftNameScore.setText(info.leftName);
        holder.mTvTeamRightNameScore.setText(info.rightName);
        holder.mTvTeamScoreLeft.setText(info.leftGoal);
        holder.mTvTeamScoreRight.setText(info.rightGoal);

        // Both scores start dark blue on every bind, because the finished-game branch may have
        // greyed one of them on an earlier use of this holder.
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));

        holder.mIvTeamLeftLogo.setOptions(3);
        holder.mIvTeamRightLogo.setOptions(3);
        holder.mIvTeamLeftLogo.loadImage(info.leftBadge);
        holder.mIvTeamRightLogo.loadImage(info.rightBadge);
        // The footer shows only when playoffDesc exists and has text; clicking it opens
        // playoffDesc.url in WebActivity.
        if (null == info.playoffDesc || TextUtils.isEmpty(info.playoffDesc.text)) {
            holder.mTvFooterDesc.setVisibility(View.GONE);
        } else {
            holder.mTvFooterDesc.setVisibility(View.VISIBLE);
            holder.mTvFooterDesc.setText(info.playoffDesc.text);
            holder.mTvFooterDesc.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    WebActivity.start(context, info.playoffDesc.url, context.getString(R.string.title_playoffs), context.getString(R.string.title_match), "from_others", false, true);
                }
            });
        }

        //reset visibility
        holder.mTvTeamScoreLeft.setVisibility(View.GONE);
        holder.mTvTeamScoreRight.setVisibility(View.GONE);
        holder.tvMatchDelay.setVisibility(View.GONE);
        holder.tvMatchIntterupt.setVisibility(View.GONE);
        holder.mLayoutNotStart.setVisibility(View.GONE);
        holder.mLayoutBook.setVisibility(View.GONE);
        holder.mTvEnd.setVisibility(View.GONE);
        holder.mLayoutInLiving.setVisibility(View.GONE);

        // These defaults apply to branches that don't override them. The not-started and delayed
        // branches keep the not-started background, while an unknown matchPeriod sets resId to 0,
        // which removes the status background.
        int styleId = 0, resId = R.drawable.bg_match_schedule_status_not_start;
        mtaPage = "";
        if (TextUtils.equals(info.matchPeriod, "1")) { // inMatching
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);

            holder.mLayoutInLiving.setVisibility(View.VISIBLE);
            holder.mTvLiveQuarters.setText(info.quarter);
            holder.mTvTimeLeft.setText(info.quarterTime);

            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            styleId = R.style.MatchStatusTextInLiving;
            resId = R.drawable.bg_match_schedule_status_live;
            mtaPage = MTAConstantPool.ingameClick;
        } else if (TextUtils.equals(info.matchPeriod, "2")) { // end
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvEnd.setVisibility(View.VISIBLE);
            try {
                // The winner's score stays dark blue and the loser's turns grey. A tie falls to
                // the else branch, so the right score is highlighted. For example, "102" against
                // "99" gives left blue and right grey.
                if (Integer.parseInt(info.leftGoal) > Integer.parseInt(info.rightGoal)) {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                } else {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreLeft.setText(info.leftGoal);
                holder.mTvTeamScoreRight.setText(info.rightGoal);
            }


            String textEnd = holder.itemView.getContext().getString(R.string.match_schedule_has_end);
            if (!StrUtil.isEmpty(info.phaseText)) {
                holder.mTvEnd.setText(textEnd + "\n" + info.phaseText);
            } else {
                holder.mTvEnd.setText(textEnd);
            }
            holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video);
            styleId = R.style.MatchStatusTextEnd;
            resId = R.drawable.bg_match_schedule_status_end;
            mtaPage = MTAConstantPool.postgameClick;
        } else if (TextUtils.equals(info.matchPeriod, "0")) { // notStart
            holder.mLayoutNotStart.setVisibility(View.VISIBLE);
            holder.mLayoutBook.setVisibility(View.VISIBLE);
            holder.mTvStartTime.setText(TimeUtil.formatTime(info.startTime, "HH:mm"));
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);

            // The Prefs key is the user's uin joined to the match id, so booking state is kept per
            // user and match. isUpdated only tells whether any local value exists.
            String token = LoginManager.getInstance().getUin() + info.mid;
            boolean isUpdated = Prefs.getInstance(context).contains(token);
            boolean isBooked = Prefs.getInstance(context).getBoolean(token, false);
            boolean isLogin = LoginManager.getInstance().isNbaLogin();
            // A stored false overrides the server: when the key is present and false, the row
            // shows to-book even if info.isBook is "1". Otherwise a server "1" shows booked and
            // stores true, and a stored true alone shows booked only while logged in. For example,
            // no key with isBook "1" shows booked and writes true, while a true key, logged out,
            // with isBook "0" shows to-book but leaves the key true.
            if (!isUpdated || isBooked) {
                if (TextUtils.equals(info.isBook, "1")) {
                    holder.mTvBook.setText(R.string.match_has_booked);
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                    Prefs.getInstance(context).putBoolean(token, true);
                } else {
                    if (isBooked && isLogin) {
                        holder.mTvBook.setText(R.string.match_has_booked);
                        holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                        Prefs.getInstance(context).putBoolean(token, true);
                    } else {
                        holder.mTvBook.setText(R.string.match_to_book);
                        holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
                    }
                }
            } else {
                holder.mTvBook.setText(R.string.match_to_book);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
            }
            styleId = R.style.MatchStatusTextNotStart;
            mtaPage = MTAConstantPool.pregameClick;
        } else if (TextUtils.equals(info.matchPeriod, "3")) { // delay
            holder.tvMatchDelay.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            styleId = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(info.matchPeriod, "4")) { // interrupted
            holder.tvMatchIntterupt.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            styleId = R.style.MatchStatusTextInLiving;
            resId = R.drawable.bg_match_schedule_status_live;
        } else {
            resId = 0;
        }

        // Applied after all branches so one call covers every period; styleId stays 0 for an
        // unknown period.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, styleId);
        holder.mTvLiveStatus.setBackgroundResource(resId);
        // Copied to a final local so each listener keeps the page chosen for its own match, since
        // mtaPage is overwritten by the next bind.
        final String page = mtaPage;
        // Listeners are set again on every bind, replacing those from the holder's previous match,
        // and each captures its own info.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Reports "schedule" when calendarRequestCode is 0 and "my team" for any other tab.
                String from = MatchTabBaseFragment.calendarRequestCode == 0 ? "schedule" : "my team";
                MatchDetailActivity.start(holder.itemView.getContext(), info.mid,
                        info.matchPeriod,
                        info.header,
                        info.leftName,
                        info.rightName, from);
                if (!TextUtils.isEmpty(page)) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.clickEvent, MTAConstantPool.subGame, page);
                }

            }
        });

        holder.mLayoutBook.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The booking state sent with the event is re-read from Prefs at click time and
                // written into info.isBook, so the model carries the local state rather than the
                // server's value. The position is also taken at click time from getPosition, not
                // at bind time.
                String token = LoginManager.getInstance(context).getUin() + info.mid;
                boolean isBooked = Prefs.getInstance(context).getBoolean(token, false);
                info.isBook = isBooked ? "1" : "0";
                EventBus.getDefault().post(new EventMatchBook(info, getPosition(holder), holder.mIvBook));
            }
        });
    }

    /**
     * Its views are assigned by the ViewBinding that ButterKnife.bind creates in the constructor.
     * Every lookup is required, so a layout missing one of these ids fails here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        Space mSpace;
        @BindView
        TextView mTvLiveSrc;
        @BindView
        TextView mTvLiveStatus;
        @BindView
        TextView mTvLiveQuarters;
        @BindView
        TextView mTvTimeLeft;
        @BindView
        ImageView mIvTeamLeftFav;
        @BindView
        NBAImageView mIvTeamLeftLogo;
        @BindView
        TextView mTvTeamLeftNameScore;
        @BindView
        LinearLayout mLayoutTeamLeft;
        @BindView
        TextView mTvTeamScoreLeft;
        @BindView
        ImageView mIvTeamRightFav;
        @BindView
        NBAImageView mIvTeamRightLogo;
        @BindView
        TextView mTvTeamRightNameScore;
        @BindView
        LinearLayout mLayoutTeamRight;
        @BindView
        TextView mTvTeamScoreRight;
        @BindView
        TextView mTvFooterDesc;
        @BindView
        TextView mTvBook;
        @BindView
        View mLayoutBook;
        @BindView
        ImageView mIvBook;
        @BindView
        TextView mTvStartTime;
        @BindView
        TextView tvMatchDelay;
        @BindView
        TextView tvMatchIntterupt;
        @BindView
        LinearLayout mLayoutNotStart;
        @BindView
        LinearLayout mLayoutInLiving;
        @BindView
        TextView mTvEnd;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
