/*
 * Renders one row of a match schedule list that shows a single team logo instead of two opposing
 * teams. It shows the title, broadcasters, an optional footer link and a status label picked from
 * the match period. onCreateViewHolder inflates the row, and the ViewHolder gets its view fields
 * from ButterKnife. onBindViewHolder hands each item to bindMatchInfo, which resets recycled
 * views, sets the section layout params, fills the views and attaches click listeners. A row click
 * posts an EventMatchItemClick and may report an analytics event using the page name picked during
 * that bind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchRes;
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

public class MatchTabDataViewNoVsProvider extends ItemViewBinder<MatchRes.MatchInfo, MatchTabDataViewNoVsProvider.ViewHolder> {
    /**
     * A single value for the whole binder, set on each bind and copied for that row's click. It is
     * empty for rows whose period is not "0", "1" or "2", and while empty, clicks report nothing.
     */
    String mtaPageName="";
    @Override
    protected MatchTabDataViewNoVsProvider.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MatchRes.MatchInfo item) {
        bindMatchInfo(holder, item);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        final View itemView = inflater.inflate(R.layout.item_match_schedule_novs, parent, false);
        return new ViewHolder(itemView);
    }

    protected void bindMatchInfo(final ViewHolder holder, final MatchRes.MatchInfo matchInfo) {

        final Context context = holder.itemView.getContext();
        // The params become GridSLM params set to the linear section manager, with the first
        // position of the item's section, so the layout manager groups rows by section.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(matchInfo.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);
        // topDividerVisibility is passed straight through as a View visibility constant.
        holder.mSpace.setVisibility(matchInfo.topDividerVisibility);
        // Holders are recycled, so this reset is needed: a holder last bound to a period "0" item
        // would otherwise keep its status hidden and its start time shown.
        holder.mTvLiveStatus.setVisibility(View.VISIBLE);
        holder.mTvBeforeTime.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the title's space, so rows with and without a title
        // keep the same layout.
        if (TextUtils.isEmpty(matchInfo.title)) {
            holder.titleLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }
        holder.mTitle.setText(matchInfo.title);
        // Broadcasters are joined with a separator, so ["A", "B"] shows as "A | B".
        holder.mTvLiveSrc.setText(TextUtils.join(" | ", matchInfo.broadcasters));

        holder.mIvTeamLeftLogo.setOptions(17);
        holder.mIvTeamLeftLogo.loadImage(matchInfo.leftBadge);

        // The footer shows only when a playoff description exists with non-empty text; otherwise
        // GONE hides any text left from an earlier bind.
        if (matchInfo.playoffDesc != null && !TextUtils.isEmpty(matchInfo.playoffDesc.text)) {
            holder.mTvFooterDesc.setVisibility(View.VISIBLE);
            holder.mTvFooterDesc.setText(matchInfo.playoffDesc.text);
            holder.mTvFooterDesc.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    // matchInfo.playoffDesc is read when the click happens, from the item captured
                    // at bind time.
                    WebActivity.start(context, matchInfo.playoffDesc.url,
                            context.getString(R.string.title_playoffs),
                            context.getString(R.string.title_match), "from_others", false, true);
                }
            });
        } else {
            holder.mTvFooterDesc.setVisibility(View.GONE);
        }
        // The zero ids stay in place for any period not matched below; a background resource of 0
        // removes the status background.
        int statusTextStyleId = 0, statusBackgroundId = 0;
        // The label and the shared page name are cleared first so that unmatched periods don't
        // keep the previous row's values.
        holder.mTvLiveStatus.setText("");
        this.mtaPageName = "";
        // Period "1" is live and "2" has ended; both keep the status label visible and set a page
        // name.
        if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            statusTextStyleId = R.style.MatchStatusTextInLiving;
            statusBackgroundId = R.drawable.bg_match_schedule_status_live;
            this.mtaPageName= MTAConstantPool.ingameClick;
         }
        else if (TextUtils.equals(matchInfo.matchPeriod, "2")) {
            holder.mTvLiveStatus.setText(R.string.match_schedule_has_end);
            statusTextStyleId = R.style.MatchStatusTextEnd;
            statusBackgroundId = R.drawable.bg_match_schedule_status_end;
            this.mtaPageName= MTAConstantPool.postgameClick;
         }
        else if (TextUtils.equals(matchInfo.matchPeriod, "0")) {
            // Not started yet: the start time is shown in place of the status label
            holder.mTvLiveStatus.setVisibility(View.INVISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            holder.mTvBeforeTime.setVisibility(View.VISIBLE);
            // A formatting failure is logged and clears the time, so binding still completes;
            // "HH:mm" gives 24-hour time such as "09:05".
            try {
                holder.mTvBeforeTime.setText(TimeUtil.formatTime(matchInfo.startTime, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvBeforeTime.setText("");
            }
            this.mtaPageName= MTAConstantPool.pregameClick;
            statusTextStyleId = R.style.MatchStatusTextNotStart;
            statusBackgroundId = R.drawable.bg_match_schedule_status_not_start;
        }
        else if (TextUtils.equals(matchInfo.matchPeriod, "3")) {
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            statusTextStyleId = R.style.MatchStatusTextNotStart;
            statusBackgroundId = R.drawable.bg_match_schedule_status_not_start;
         }
        else if (TextUtils.equals(matchInfo.matchPeriod, "4")) {
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            statusTextStyleId = R.style.MatchStatusTextNotStart;
            statusBackgroundId = R.drawable.bg_match_schedule_status_not_start;
        }
        // Styling happens once after the branches, so each period only has to pick the ids.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, statusTextStyleId);
        holder.mTvLiveStatus.setBackgroundResource(statusBackgroundId);
        // The copy is needed because the next bind overwrites mtaPageName; reading the field at
        // click time would report the last-bound row's name.
        final String rowPageName = this.mtaPageName;
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                String from;
                // The source is read at click time from the static request code: 0 gives
                // "schedule", and any other value gives "my team".
                if (MatchTabBaseFragment.calendarRequestCode == 0) {
                    from = "schedule" ;
                } else {
                    from = "my team" ;
                }
                // The whole item is posted so that subscribers can open the match without looking
                // it up again.
                EventBus.getDefault().post(new EventMatchItemClick(matchInfo, from));

                // Rows whose period set no page name, such as "3" or "4", post the event but
                // report nothing.
                if(!TextUtils.isEmpty(rowPageName))
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.clickEvent,MTAConstantPool.subGame, rowPageName);
            }
        });

        ThemeUtils.setThemeVisibility(holder.mLayoutBg);
    }

    /**
     * The fields are package-private so that the binding class can assign them when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.space_match_schedule_divider_top)
        Space mSpace;

        @BindView(R.id.tv_match_schedule_item_live_src)
        TextView mTvLiveSrc;

        @BindView(R.id.tv_match_schedule_item_live_status)
        TextView mTvLiveStatus;

        @BindView( R.id.tv_match_schedule_item_before_time)
        TextView mTvBeforeTime;


        @BindView(R.id.iv_match_schedule_item_team_left_logo)
        NBAImageView mIvTeamLeftLogo;

        @BindView(R.id.tv_match_schedule_item_footer_desc)
        TextView mTvFooterDesc;

        @BindView(R.id.matchTitle)
        TextView mTitle;

        @BindView(R.id.layout_bg)
        FrameLayout mLayoutBg;

        @BindView(R.id.layout_novstitle)
        LinearLayout titleLayout;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
