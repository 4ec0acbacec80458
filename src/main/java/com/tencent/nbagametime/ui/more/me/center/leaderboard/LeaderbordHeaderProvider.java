/*
 * Renders the top section of a monthly leaderboard list inside a multitype RecyclerView adapter:
 * the first three ranked customers, a backdrop coloured by the leader's team, a month title, a
 * status label and arrows that step through months. bindHeader reads a Header whose position
 * indexes into its list of months. The arrow listeners change that position on the same Header
 * object and post an EventMontSwitch on the default EventBus, leaving subscribers to load and
 * rebind the new month. The arrows' enabled states are set at bind time and again on each click,
 * so they track position's bounds.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.LeaderbordBean;
import com.tencent.nbagametime.model.event.EventMontSwitch;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class LeaderbordHeaderProvider extends ItemViewBinder<LeaderbordBean.Header, RecyclerView.ViewHolder> {


    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LeaderbordBean.Header item) {
        // The cast holds because onCreateViewHolder below returns the HeaderViewHolder made by
        // createHeaderViewHolder.
        bindHeader((HeaderViewHolder) holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHeaderViewHolder(inflater, parent);
    }

    protected HeaderViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself, and parent is
        // passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.leadbord_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    protected void bindHeader(HeaderViewHolder holder, LeaderbordBean.Header header) {

              // Position 0 is the first entry of mDateTimes and there is no entry below it to step
              // to, so the next-month arrow is disabled there.
              if(header.position ==0){
                   holder.nextMonth.setEnabled(false);
              }else{
                  holder.nextMonth.setEnabled(true);
              }
              // The front-month arrow is enabled only while an entry exists after position; with
              // three months, positions 0 and 1 enable it and position 2 disables it.
              holder.frontMonth.setEnabled(header.position < header.mDateTimes.size()-1);
              // The status label is shown and hidden together with the month switch.
              if(header.showOrHideMonthSwitch){
                  holder.monthSwitchLayout.setVisibility(View.VISIBLE);
                  holder.mStatus.setVisibility(View.VISIBLE);
              }else {
                  holder.monthSwitchLayout.setVisibility(View.GONE);
                  holder.mStatus.setVisibility(View.GONE);
              }
              // The podium slots are filled from the first three list entries. A null or missing
              // entry for second or third clears that slot's name, score and photo, so a reused
              // holder shows nothing left from an earlier bind.
              if (!ListUtil.isEmpty(header.topThreeItems)) {
              if (header.topThreeItems.size() > 0 && header.topThreeItems.get(0) != null) {
                  LeaderboardRes.CustomerItem first = header.topThreeItems.get(0);
                  // An entry whose customerId equals the logged-in customer's id shows "我" instead
                  // of the nickname, and the same check is repeated for each slot.
                  if (LoginManager.getInstance().getLoginInfo().getCustomId().equals(first.customerId)) {
                      holder.firstPlaceName.setText("我");
                  } else {
                      holder.firstPlaceName.setText(first.nickname);
                  }

                  holder.firstPlaceScore.setText(LeadBoarderUtils.toIntegerString(first.value));

                  // Only the first-place entry decides the backdrop colour and the team logo, and
                  // both are looked up through the team index of its teamId.
                  holder.bg.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), TeamIdConfig.getTeamColor(TeamIdConfig.getTeamIndex(first.teamId))));
                  holder.firstPlaceImg.setOptions(17);
                  holder.firstPlaceImg.loadImage(first.headImg);

                  holder.teamImg.setOptions(22);
                  holder.teamImg.loadImage(TeamIdConfig.getLightLogo(TeamIdConfig.getTeamIndex(first.teamId)));
              }
              if (header.topThreeItems.size() > 1 && header.topThreeItems.get(1) != null) {
                  LeaderboardRes.CustomerItem second = header.topThreeItems.get(1);
                  if (LoginManager.getInstance().getLoginInfo().getCustomId().equals(second.customerId)) {

                      holder.secondPlaceName.setText("我");
                  } else {
                      holder.secondPlaceName.setText(second.nickname);
                  }

                  holder.secondPlaceScore.setText(LeadBoarderUtils.toIntegerString(second.value));

                  holder.secondPlaceImg.setOptions(22);
                  holder.secondPlaceImg.loadImage(second.headImg);
              }else{
                  holder.secondPlaceName.setText("");
                  holder.secondPlaceScore.setText("");
                  holder.secondPlaceImg.loadImage("");
              }

              if (header.topThreeItems.size() > 2 && header.topThreeItems.get(2) != null) {
                  LeaderboardRes.CustomerItem third = header.topThreeItems.get(2);
                  if (LoginManager.getInstance().getLoginInfo().getCustomId().equals(third.customerId)) {
                      holder.thirdPlaceName.setText("我");
                  } else {
                      holder.thirdPlaceName.setText(third.nickname);
                  }

                  holder.thirdPlaceScore.setText(LeadBoarderUtils.toIntegerString(third.value));
                  holder.thirdPlaceImg.setOptions(22);
                  holder.thirdPlaceImg.loadImage(third.headImg);
              }else{
                  holder.thirdPlaceName.setText("");
                  holder.thirdPlaceScore.setText("");
                  holder.thirdPlaceImg.loadImage("");
              }

            }

              // Compares the month of the selected date with the current month. "已收官" is shown
              // only when the two differ.
              if(header.mDateTimes.get(header.position).getMonthOfYear() == new DateTime().getMonthOfYear()){
                  holder.mStatus.setText("");
              }else{
                  holder.mStatus.setText("已收官");
              }

           // Each bind sets fresh listeners that close over this header and holder, so clicks act
           // on the item currently shown.
           holder.frontMonth.setOnClickListener(new ThrottleFirstClickListener() {
               @Override
               public void onThrottleClick(View v) {
                   // Stepping front raises position by one. For example, with size 3 at position 1
                   // it moves to 2, the last index, so the front arrow disables while the next
                   // arrow re-enables.
                   if(header.position < header.mDateTimes.size()-1){
                       holder.nextMonth.setEnabled(true);
                       header.position = header.position+1;
                       if(header.position == header.mDateTimes.size()-1){
                           holder.frontMonth.setEnabled(false);
                       }else{
                           holder.frontMonth.setEnabled(true);
                       }
                       DateTime p = header.mDateTimes.get(header.position);
                       // Only the event is posted here, so the title, status and podium are not
                       // updated until the header is bound again.
                       EventBus.getDefault().post(new EventMontSwitch(p,header.position));

                   }
               }
           });

           holder.nextMonth.setOnClickListener(new ThrottleFirstClickListener() {
               @Override
               public void onThrottleClick(View v) {
                   // Stepping next lowers position. From 1 it reaches 0, where the next arrow
                   // disables, mirroring the front arrow at the other end.
                   if(header.position > 0){
                       holder.frontMonth.setEnabled(true);
                       header.position = header.position - 1;
                       if(header.position == 0){
                           holder.nextMonth.setEnabled(false);
                       }else{
                           holder.nextMonth.setEnabled(true);
                       }
                       DateTime p = header.mDateTimes.get(header.position);

                       EventBus.getDefault().post(new EventMontSwitch(p,header.position ));
                   }
               }
           });

          // The title is built from the month of the selected date followed by "英雄榜".
          String title = LeadBoarderUtils.toChineseMonth(header.mDateTimes.get(header.position).getMonthOfYear())+"英雄榜";
          holder.mSwitchTitle.setText(title);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its provider; its
     * fields are filled by ButterKnife.bind in the constructor.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView bg;

        @BindView(R.id.icon_first)
        NBAImageView firstPlaceImg;
        @BindView(R.id.first_place_name)
        TextView firstPlaceName;
        @BindView(R.id.score_first)
        TextView firstPlaceScore;

        @BindView(R.id.icon_second)
        NBAImageView secondPlaceImg;
        @BindView(R.id.second_place_name)
        TextView secondPlaceName;
        @BindView(R.id.score_second)
        TextView secondPlaceScore;

        @BindView(R.id.icon_third)
        NBAImageView thirdPlaceImg;
        @BindView(R.id.third_place_name)
        TextView thirdPlaceName;
        @BindView(R.id.score_third)
        TextView thirdPlaceScore;

        @BindView(R.id.icon_team)
        NBAImageView teamImg;
        @BindView(R.id.front_month)
        ImageView frontMonth;
        @BindView(R.id.next_month)
        ImageView nextMonth;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.switch_title)
        TextView mSwitchTitle;
        @BindView(R.id.month_switch_layout)
        View monthSwitchLayout;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binds every @BindView field from itemView, so a missing id or a wrong view type
            // fails here when the holder is created, not at first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
