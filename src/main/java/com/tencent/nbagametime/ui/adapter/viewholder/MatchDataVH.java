/*
 * Fills one game row of a match list and routes taps on it. bind loads both team badges and names,
 * joins the broadcaster names, and then picks the score area by the match period string: -1, 0, 3
 * and 5 show dashes through showNoScore, 1 and 4 show the running score through showLiveScore, and
 * 2 shows the final score through showEndedScore. Only period 0 shows the action button. Its
 * booked state lives in the button's view tag and is posted as an EventBook when tapped. Taps on
 * the left, right and center areas are throttled and all end in handleItemClick, which builds a
 * MatchTeamInfo, opens a screen and reports an analytics key.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventBook;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.tab.more.submodule.playoffsvs.PlayoffVsActivity;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the views of one row across binds. Each bind overwrites texts, colors, icons and
 * visibility, so a reused row shows only the new game.
 */
public class MatchDataVH extends BaseRvViewHolder<GameListBean.TheGameModel> {

    /**
     * Public so code holding the holder can reach the action button. bind hides it by default, and
     * its tag carries the booked flag that onBookClick reads.
     */
    public LinearLayout actionLayout;
    public ImageView actionIcon;
    public TextView actionText;

    private TextView centerTitle;
    private TextView rightTitle;
    private TextView leftTitle;
    private TextView leftScore;
    private TextView rightScore;
    private TextView leftName;
    private TextView rightName;
    private TextView leftTab;
    private TextView rightTab;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView channelText;
    private TextView sourceText;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    private RelativeLayout centerLayout;
    private BaseAdapter adapter;


    /**
     * Inflates item_my_team_data through the base class with the adapter's context. Every getView
     * lookup below runs against that layout and must come after super.
     */
    public MatchDataVH(BaseAdapter _adapter, ViewGroup itemView) {
        super(_adapter.getContext(), itemView, R.layout.item_my_team_data);
        adapter = _adapter;
        centerTitle = getView(R.id.item_game_title_center);
        rightTitle = getView(R.id.item_game_title_right);
        leftTitle = getView(R.id.item_game_title_left);
        leftScore = getView(R.id.item_game_text_score_left);
        rightScore = getView(R.id.item_game_text_score_right);
        leftName = getView(R.id.item_game_text_left_name);
        rightName = getView(R.id.item_game_text_right_name);
        leftTab = getView(R.id.item_game_text_left);
        rightTab = getView(R.id.item_game_text_right);
        leftImage = getView(R.id.item_game_image_left);
        rightImage = getView(R.id.item_game_image_right);
        channelText = getView(R.id.item_game_text_channel);
        sourceText = getView(R.id.item_game_text_source);
        rightLayout = getView(R.id.item_game_relativelayout_right);
        leftLayout = getView(R.id.item_game_relativelayout_left);
        centerLayout = getView(R.id.item_game_relativeLayout00);
        actionLayout = getView(R.id.layout_action);
        actionIcon = getView(R.id.icon_action);
        actionText = getView(R.id.tv_action);
    }

    /**
     * Writes every part of the row from the item. Expects getTabs to hold at least two entries,
     * since indexes 0 and 1 are read without a check here and in handleItemClick.
     */
    @Override
    public void bind(final GameListBean.TheGameModel item, final int position) {
        // 球队的logo地址
        ViewUtil.loadImage(leftImage, item.getLeftBadge(), R.drawable.match_team_logo_loading130_130px);
        ViewUtil.loadImage(rightImage, item.getRightBadge(), R.drawable.match_team_logo_loading130_130px);
        List<String> broadcasters = item.getBroadcasters();
        // Loaded once and reused both as the broadcaster separator and between the delay label and
        // the time in periods 3 and 4.
        String matchEmpty = getContext().getResources().getString(R.string.game_list_empty);
        // The broadcaster names are joined with the game_list_empty string between them, so two
        // names give name0 + separator + name1. The result is parsed as HTML.
        if (!ListUtil.isEmpty(broadcasters)) {
            // Cases 2 to 4 build the same text the default join would give. For example, a list of
            // three names becomes name0 + separator + name1 + separator + name2.
            int broadcastersSize = broadcasters.size();
            sourceText.setVisibility(View.VISIBLE);
            switch (broadcastersSize) {
                case 1:
                    sourceText.setText(Html.fromHtml(broadcasters.get(0)));
                    break;
                case 2:
                    StringBuilder builder = new StringBuilder();
                    builder.append(broadcasters.get(0)).append(matchEmpty).append(broadcasters.get(1));
                    sourceText.setText(Html.fromHtml(builder.toString()));
                    break;
                case 3:
                    builder = new StringBuilder();
                    builder.append(broadcasters.get(0)).append(matchEmpty).append(broadcasters.get(1)).append(matchEmpty)
                            .append(broadcasters.get(2));
                    sourceText.setText(Html.fromHtml(builder.toString()));
                    break;
                case 4:
                    builder = new StringBuilder();
                    builder.append(broadcasters.get(0)).append(matchEmpty).append(broadcasters.get(1)).append(matchEmpty)
                            .append(broadcasters.get(2)).append(matchEmpty).append(broadcasters.get(3));
                    sourceText.setText(Html.fromHtml(builder.toString()));
                    break;
                default:
                    sourceText.setText(Html.fromHtml(TextUtils.join(matchEmpty, broadcasters)));
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the room for the source line when there are no
            // broadcasters.
            sourceText.setVisibility(View.INVISIBLE);
        }
        channelText.setText(item.getMatchDesc());
        // 球队名
        leftName.setText(item.getLeftName());
        rightName.setText(item.getRightName());
        // 底边框
        leftTab.setText(item.getTabs().get(0).getDesc());
        rightTab.setText(item.getTabs().get(1).getDesc());
        String matchPeriod = item.getMatchPeriod();
        // Reset first because a reused holder may still show the previous game's button; only the
        // period 0 branch turns it back on.
        actionLayout.setVisibility(View.GONE);
        // Period -1 is laid out like period 0 but without the booking button: start time in the
        // center, formatted with the pattern HH:mm, and dashes for the scores.
        if (TextUtils.equals(matchPeriod, "-1")) {
            centerTitle.setText(DateUtil.convertDateTime(item.getStartTime(), "HH:mm"));
            centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            showNoScore();
            // 未开始比赛
        } else if (TextUtils.equals(matchPeriod, "0")) {
            centerTitle.setText(DateUtil.convertDateTime(item.getStartTime(), "HH:mm"));
            centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            showNoScore();
            actionLayout.setVisibility(View.VISIBLE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_yuyue);
            // Shown as booked only when the flag is "1" and the user is logged in, so a logged-out
            // user always sees the unbooked label. The Boolean tag set in each branch is what
            // onBookClick reads back.
            if (TextUtils.equals(item.isBook, "1") && LoginManager.getInstance(getContext()).isNbaLogin()) {
                actionText.setText(R.string.lable_has_booked);
                actionIcon.setImageResource(R.drawable.match_icon_yiyuyue);
                actionText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_match_book_bg));
                actionLayout.setTag(true);
            } else {
                actionText.setText(R.string.label_yuyue);
                actionIcon.setImageResource(R.drawable.match_icon_yuyue);
                actionText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_match_unbook_bg));
                actionLayout.setTag(false);
            }
            // Taps pass through AndroidThrottleFirst with an 800 ms window before reaching
            // onBookClick. position is captured here so the posted event names this row.
            RxView.clicks(actionLayout)
                    .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                    .subscribe(aVoid -> onBookClick(position, item, aVoid));

            // 比赛中
        } else if (TextUtils.equals(matchPeriod, "1")) {
            // The quarter time is written before showLiveScore, which makes rightTitle visible and
            // sets the center to the quarter.
            rightTitle.setText(item.getQuarterTime());
            showLiveScore(item);
            // For periods 1 and 2 the button stays hidden; only its background, icon, white text
            // (-1 is opaque white as an ARGB int) and click target are set.
            actionLayout.setVisibility(View.GONE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_zhibo);
            actionIcon.setImageResource(R.drawable.match_icon_zhibo);
            actionText.setTextColor(-1);
            actionText.setText(R.string.label_living);

            // A tap opens the match screen on the tab StrUtil maps from "4".
            RxView.clicks(actionLayout)
                    .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                    .subscribe(aVoid -> openDetail(item, aVoid));
            // 比赛结束
        } else if (TextUtils.equals(matchPeriod, "2")) {
            showEndedScore(item);
            actionLayout.setVisibility(View.GONE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_huikan);
            actionIcon.setImageResource(R.drawable.match_icon_huikan);
            actionText.setTextColor(-1);
            actionText.setText(R.string.label_replay);

            // The replay button reuses the center area's tap: clickCenterLayout calls performClick
            // on centerLayout, which fires that area's own subscription.
            RxView.clicks(actionLayout)
                    .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                    .subscribe(aVoid -> clickCenterLayout(aVoid));

            // 状况外
        } else if (TextUtils.equals(matchPeriod, "3")) {
            // Delay label, separator and start time are joined and parsed as HTML, with the time
            // formatted as HH:mm.
            centerTitle.setText(Html.fromHtml(getContext().getResources().getString(R.string.game_item_delay) + matchEmpty + "" + DateUtil.convertDateTime(item.getStartTime(), "HH:mm")));
            centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
            showNoScore();

            // 疑似暂停
        } else if (TextUtils.equals(matchPeriod, "4")) {
            // Delay label, separator and quarter time go into rightTitle. showLiveScore then shows
            // both titles and the live scores.
            rightTitle.setText(Html.fromHtml(getContext().getResources().getString(R.string.game_item_delay) + matchEmpty + item.getQuarterTime()));
            showLiveScore(item);

            // 比赛取消
        } else if (TextUtils.equals(matchPeriod, "5")) {
            centerTitle.setText(getContext().getResources().getString(R.string.cancel));
            centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
            showNoScore();
        }
        // A period string outside -1..5 touches no score view, so those views keep what the
        // previous bind wrote. The three area subscriptions below are made on every bind, whatever
        // the period, and all go through handleItemClick.
        RxView.clicks(rightLayout)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onRightLayoutClick(item, aVoid));

        RxView.clicks(leftLayout)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onLeftLayoutClick(item, aVoid));

        RxView.clicks(centerLayout)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onCenterLayoutClick(item, aVoid));
    }

    /**
     * Reads the booked flag that bind stored in the tag and posts it with the row position and the
     * item to the default EventBus. The cast needs a Boolean tag, which only the period 0 branch
     * of bind sets.
     */
    void onBookClick(int position, GameListBean.TheGameModel item, Void aVoid) {
        boolean book = (boolean) actionLayout.getTag();
        EventBus.getDefault().post(new EventBook(position, book, item, null));
    }

    /**
     * Builds team info from the item and opens the match screen on the tab mapped from "4"; bind
     * wires this to the button for period 1.
     */
    void openDetail(GameListBean.TheGameModel item, Void aVoid) {
        String type = StrUtil.toDetailTab("4");
        MatchTeamInfo teamInfo = buildTeamInfo(item);
        openMatchDetail(item.getMid(), teamInfo, type);
    }

    /**
     * Forwards to centerLayout.performClick, so the replay button goes through the same throttled
     * center handler, analytics included.
     */
    private void clickCenterLayout(Void aVoid) {
        centerLayout.performClick();
    }

    /**
     * Each area handler passes its own layout so that handleItemClick can switch on the layout's
     * id.
     */
    void onRightLayoutClick(GameListBean.TheGameModel item, Void aVoid) {
        handleItemClick(rightLayout, item);
    }

    void onLeftLayoutClick(GameListBean.TheGameModel item, Void aVoid) {
        handleItemClick(leftLayout, item);
    }

    private void onCenterLayoutClick(GameListBean.TheGameModel item, Void aVoid) {
        handleItemClick(centerLayout, item);
    }

    /**
     * 比赛 结束
     */
    private void showEndedScore(GameListBean.TheGameModel item) {
        // Both titles are hidden. The final scores are parsed with Integer.valueOf for the
        // comparisons, so a goal string that is not a plain integer throws NumberFormatException.
        centerTitle.setText(R.string.label_match_end);
        leftTitle.setVisibility(View.GONE);
        rightTitle.setVisibility(View.GONE);
        rightScore.setText(item.getRightGoal());
        leftScore.setText(item.getLeftGoal());
        // The three comparisons are exclusive: the higher score gets the tiele_end color and the
        // lower one thescore, and a tie gives both tiele_end. For example, right "102" and left
        // "98" color the right score tiele_end and the left score thescore.
        if (Integer.valueOf(item.getRightGoal()) > Integer.valueOf(item.getLeftGoal())) {
            rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        }
        if (Integer.valueOf(item.getRightGoal()).equals(Integer.valueOf(item.getLeftGoal()))) {
            rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        }
        if (Integer.valueOf(item.getRightGoal()) < Integer.valueOf(item.getLeftGoal())) {
            rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
            leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        }

        rightScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));

        centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        // Ended rows pair the box-score icon on the left tab with the preview icon on the right
        // tab.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_boxscore);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first. Without bounds the icon has zero size and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTab.setCompoundDrawables(drawable, null, null, null);

        drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_preview);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() , drawable.getMinimumHeight());
        rightTab.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 比赛 开始
     */
    private void showLiveScore(GameListBean.TheGameModel item) {
        // Center shows the quarter and the left title shows the living label. rightTitle's text
        // must be set by the caller before this runs, as bind does for periods 1 and 4.
        centerTitle.setText(item.getQuarter());
        leftTitle.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.VISIBLE);
        leftTitle.setText(R.string.label_match_living);
        rightScore.setText(item.getRightGoal());
        rightScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScore.setText(item.getLeftGoal());
        leftScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));

        centerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        leftTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        rightTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        // Live rows use the box-score and play-by-play icons, bounded the same way as in
        // showEndedScore.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_boxscore);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTab.setCompoundDrawables(drawable, null, null, null);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_play_by_play);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTab.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 无分数显示
     */
    private void showNoScore() {
        // Used for periods -1, 0, 3 and 5. Dashes replace both scores, the titles are hidden, and
        // the tabs get the highlights-video and play-by-play icons.
        leftTitle.setVisibility(View.GONE);
        rightTitle.setVisibility(View.GONE);
        rightScore.setText("-");
        leftScore.setText("-");
        rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        rightScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScore.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_highlights_video);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTab.setCompoundDrawables(drawable, null, null, null);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_play_by_play);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTab.setCompoundDrawables(drawable, null, null, null);
    }

    /**************************************************************************************************
     ** Private Methods  
     **************************************************************************************************/
    private MatchTeamInfo buildTeamInfo(GameListBean.TheGameModel item) {
        // Copies badges, goals, ids, names, start time and period from the item. openMatchDetail
        // reads only the period and the names back from it.
        return new MatchTeamInfo.Builder()
                .setLeftBadge(item.getLeftBadge())
                .setLeftGoal(item.getLeftGoal())
                .setLeftId(item.getLeftId())
                .setLeftName(item.getLeftName())
                .setRightBadge(item.getRightBadge())
                .setRightGoal(item.getRightGoal())
                .setRightId(item.getRightId())
                .setRightName(item.getRightName())
                .setStartTime(item.getStartTime())
                .setMatchPeriod(item.getMatchPeriod())
                .build();
    }

    /**
     * 处理点击事件
     */
    private void handleItemClick(@NonNull View view, GameListBean.TheGameModel item) {
        // Both tab types are mapped up front, though each branch uses at most one. mtaKey stays
        // empty for periods other than 0, 1 and 2, so nothing is reported for them.
        MatchTeamInfo teamInfo = buildTeamInfo(item);
        String matchPeriod = item.getMatchPeriod();
        String leftType = StrUtil.toDetailTab(item.getTabs().get(0).getType());
        String rightType = StrUtil.toDetailTab(item.getTabs().get(1).getType());
        String mtaKey = "";

        switch (view.getId()) {
            // A left tab of type "0" opens the playoff screen instead of the match screen; any
            // other type opens the match screen on the mapped tab.
            case R.id.item_game_relativelayout_left:
                if (!item.getTabs().get(0).getType().equals("0")) {
                    openMatchDetail(item.getMid(), teamInfo, leftType);
                } else {
                    PlayoffVsActivity.start(getContext());
                }
                if (TextUtils.equals(matchPeriod, "0")) {
                    mtaKey = MTAConstantPool.GAME_PREVIEW_LEFT;
                } else if (TextUtils.equals(matchPeriod, "1")) {
                    mtaKey = MTAConstantPool.GAME_LIVE_LEFT;
                } else if (TextUtils.equals(matchPeriod, "2")) {
                    mtaKey = MTAConstantPool.GAME_END_LEFT;
                }
                break;
            // The center opens the match screen on its default tab and sends one Adobe tracking
            // call chosen by the period.
            case R.id.item_game_relativeLayout00:
                openMatchDetail(item.getMid(), teamInfo, null);
                if (TextUtils.equals(matchPeriod, "0")) {
                    mtaKey = MTAConstantPool.GAME_PREVIEW_CENTER;
                    AdobeCount.getInstance().trackPreviewClick();
                } else if (TextUtils.equals(matchPeriod, "1")) {
                    mtaKey = MTAConstantPool.GAME_LIVE_CENTER;
                    AdobeCount.getInstance().trackLiveClick();
                } else if (TextUtils.equals(matchPeriod, "2")) {
                    mtaKey = MTAConstantPool.GAME_END_CENTER;
                    AdobeCount.getInstance().trackReplayClick();
                }
                break;
            // The right area always opens the match screen on the mapped right tab; it has no
            // playoff case.
            case R.id.item_game_relativelayout_right:
                openMatchDetail(item.getMid(), teamInfo, rightType);
                if (TextUtils.equals(matchPeriod, "0")) {
                    mtaKey = MTAConstantPool.GAME_PREVIEW_RIGHT;
                } else if (TextUtils.equals(matchPeriod, "1")) {
                    mtaKey = MTAConstantPool.GAME_LIVE_RIGHT;
                } else if (TextUtils.equals(matchPeriod, "2")) {
                    mtaKey = MTAConstantPool.GAME_END_RIGHT;
                }
                break;
            default:
                break;
        }

        // One event is reported per tap, keyed by area and period. For example, a center tap in
        // period 2 reports GAME_END_CENTER.
        if (!TextUtils.isEmpty(mtaKey)) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_GAME, MTAConstantPool.KEY_GAME_ITEM_CLICK, mtaKey);
        }
    }

    /**
     * Opens the match screen on the given tab (null: its default), passing the team info's period
     * and names as that screen takes them.
     */
    private void openMatchDetail(String mid, MatchTeamInfo teamInfo, String tab) {
        MatchDetailActivity.start(getContext(), mid, teamInfo.getMatchPeriod(), null,
                teamInfo.getLeftName(), teamInfo.getRightName(), tab);
    }
}
