/*
 * Binds one followed match from a MyFocusMatchRes.MatchInfo into a list row that shows both teams'
 * badges, names and scores, the broadcasters, a status title and an optional action button.
 * bindData is the entry point: it fills the shared views, then picks a display state from the
 * match period string, and the three show*State helpers reset scores, side titles and tab icons
 * for that state. Click streams on the left, right and centre areas and on the action button are
 * throttled and sent to handlers. Those handlers fire analytics events, post an EventBook on the
 * default EventBus, or open MatchDetailActivity or PlayoffVsActivity. The Boolean tag on
 * actionLayout is the one piece of state that binding hands to a later click.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.content.Intent;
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
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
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
 * 我的关注tab中收藏的赛程viewHolder
 */

public class MyFocusMatchDataVH extends BaseRvViewHolder<MyFocusMatchRes.MatchInfo> {
    private BaseAdapter adapter;
    private TextView centerTitleView;
    private TextView rightTitleView;
    private TextView leftTitleView;
    private TextView leftScoreView;
    private TextView rightScoreView;
    private TextView leftNameView;
    private TextView rightNameView;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    /**
     * The channel view shows the match description and the source view shows the joined
     * broadcaster names.
     */
    private TextView channelView;
    private TextView sourceView;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    private RelativeLayout centerLayout;
    /**
     * These public views make up the book, live or replay button; bindData sets their visibility,
     * background, icon, text and tag for each match period.
     */
    public LinearLayout actionLayout;
    public ImageView actionIcon;
    public TextView actionText;

    /**
     * Inflates item_my_team_data with the adapter's context through BaseRvViewHolder and looks up
     * every view once, so bindData and the click handlers only touch cached references.
     */
    public MyFocusMatchDataVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_my_team_data);
        this.adapter = adapter;

        centerTitleView = findView(R.id.item_game_title_center);
        rightTitleView = findView(R.id.item_game_title_right);
        leftTitleView = findView(R.id.item_game_title_left);
        leftScoreView = findView(R.id.item_game_text_score_left);
        rightScoreView = findView(R.id.item_game_text_score_right);
        leftNameView = findView(R.id.item_game_text_left_name);
        rightNameView = findView(R.id.item_game_text_right_name);
        leftTextView = findView(R.id.item_game_text_left);
        rightTextView = findView(R.id.item_game_text_right);
        //背景球队图片
        leftImageView = findView(R.id.item_game_image_left);
        rightImageView = findView(R.id.item_game_image_right);
        //直播类型
        channelView = findView(R.id.item_game_text_channel);
        sourceView = findView(R.id.item_game_text_source);

        //数据
        rightLayout = findView(R.id.item_game_relativelayout_right);
        leftLayout = findView(R.id.item_game_relativelayout_left);
        centerLayout = findView(R.id.item_game_relativeLayout00);

        actionLayout = findView(R.id.layout_action);
        actionIcon = findView(R.id.icon_action);
        actionText = findView(R.id.tv_action);
    }


    @Override
    public void bindData(MyFocusMatchRes.MatchInfo model, int position) {
        // Both badges load with the same loading placeholder drawable, which ViewUtil.loadImage is
        // given in case the team image is not yet available.
        ViewUtil.loadImage(leftImageView, model.getLeftBadge(), R.drawable.match_team_logo_loading130_130px);
        ViewUtil.loadImage(rightImageView, model.getRightBadge(), R.drawable.match_team_logo_loading130_130px);

        List<String> broadcasters = model.getBroadcasters();
        // The game_list_empty string is the separator placed between broadcaster names here, and
        // between the delay label and the time for delayed matches below.
        String mark = getContext().getResources().getString(R.string.game_list_empty);
        if (!ListUtil.isEmpty(broadcasters)) {
            int size = broadcasters.size();
            String sources = "";
            sourceView.setVisibility(View.VISIBLE);
            // Every case produces the names joined by mark, for example ["A","B","C"] gives
            // A+mark+B+mark+C. The result is parsed as HTML, so names or separator may carry
            // markup.
            switch (size) {
                case 1:
                    sources = broadcasters.get(0);
                    sourceView.setText(Html.fromHtml(sources));
                    break;
                case 2:
                    sources = broadcasters.get(0) + mark + broadcasters.get(1);
                    sourceView.setText(Html.fromHtml(sources));
                    break;
                case 3:
                    sources = broadcasters.get(0) + mark + broadcasters.get(1) + mark + broadcasters.get(2);
                    sourceView.setText(Html.fromHtml(sources));
                    break;
                case 4:
                    sources = broadcasters.get(0) + mark + broadcasters.get(1) + mark + broadcasters.get(2) + mark + broadcasters.get(3);
                    sourceView.setText(Html.fromHtml(sources));
                    break;
                // Lists of more than four entries are joined the same way.
                default:
                    sources = TextUtils.join(mark, broadcasters);
                    sourceView.setText(Html.fromHtml(sources));
                    break;

            }
        } else {
            // When ListUtil.isEmpty reports no broadcasters, the source view becomes INVISIBLE
            // rather than GONE, so it keeps its space in the layout.
            sourceView.setVisibility(View.INVISIBLE);
        }
        channelView.setText(model.getMatchDesc());

        leftNameView.setText(model.getLeftName());
        rightNameView.setText(model.getRightName());

        // Side labels come from the first two tabs; the list must hold at least two entries or
        // get(1) throws.
        leftTextView.setText(model.getTabs().get(0).getDesc());
        rightTextView.setText(model.getTabs().get(1).getDesc());

        // 根据比赛阶段判断状态
        String period = model.getMatchPeriod();
        // The action button starts hidden on every bind, so a recycled row only shows it when the
        // period is "0".
        actionLayout.setVisibility(View.GONE);
        // Period strings choose the state: "-1" and "0" are not started, "1" is live, "2" is
        // ended, "3" is delayed before start, "4" is delayed while live and "5" is cancelled.
        // TextUtils.equals accepts a null period, which matches none of these, so no state method
        // runs and the views keep what the previous bind set.
        if (TextUtils.equals(period, "-1")) {
            // The centre title shows only the start time in 24-hour HH:mm form, coloured like a
            // finished-match title.
            centerTitleView.setText(DateUtil.convertDateTime(model.getStartTime(), "HH:mm"));
            centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            showNotStartedState();
        } else if (TextUtils.equals(period, "0")) {
            centerTitleView.setText(DateUtil.convertDateTime(model.getStartTime(), "HH:mm"));
            centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            showNotStartedState();
            // Only period "0" makes the button visible; this happens after showNotStartedState,
            // which does not touch the button.
            actionLayout.setVisibility(View.VISIBLE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_yuyue);

            // The booked look needs both isBook equal to "1" and an NBA login. A booked flag
            // without a login is drawn as unbooked, so a logged-out user sees the book prompt.
            if (TextUtils.equals(model.isBook, "1") && LoginManager.getInstance(getContext()).isNbaLogin()) {
                actionText.setText(R.string.lable_has_booked);
                actionIcon.setImageResource(R.drawable.match_icon_yiyuyue);
                actionText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_match_book_bg));
                // The Boolean tag records which look was drawn; onBookClick reads it back to tell
                // the event whether the match was already booked.
                actionLayout.setTag(true);
            } else {
                actionText.setText(R.string.label_yuyue);
                actionIcon.setImageResource(R.drawable.match_icon_yuyue);
                actionText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_match_unbook_bg));
                actionLayout.setTag(false);
            }

            // Clicks pass through AndroidThrottleFirst with an 800 ms window before reaching
            // onBookClick, which captures this bind's position and model.
            RxView.clicks(actionLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
                onBookClick(position, model, o);
            });
        } else if (TextUtils.equals(period, "1")) {
            // The quarter time goes into the right title before showLivingState makes that title
            // visible.
            rightTitleView.setText(model.getQuarterTime());
            showLivingState(model);
            actionLayout.setVisibility(View.GONE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_zhibo);
            actionIcon.setImageResource(R.drawable.match_icon_zhibo);
            actionText.setTextColor(0xFFFFFFFF);
            actionText.setText(R.string.label_living);

            RxView.clicks(actionLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
                onLivingClick(model, o);
            });
        } else if (TextUtils.equals(period, "2")) {
            // The ended state reads both goals as integers, so goals that are not numeric make
            // showEndedState throw NumberFormatException.
            showEndedState(model);
            actionLayout.setVisibility(View.GONE);
            actionLayout.setBackgroundResource(R.drawable.bg_match_huikan);
            actionIcon.setImageResource(R.drawable.match_icon_huikan);
            actionText.setTextColor(0xFFFFFFFF);
            actionText.setText(R.string.label_replay);

            RxView.clicks(actionLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
                // Replay is routed through the centre area's click, so it opens the detail screen
                // and reports the same analytics as a centre tap.
                onReplayClick(o);
            });
        } else if (TextUtils.equals(period, "3")) {
            //延期状态
            centerTitleView.setText(Html.fromHtml(getContext().getResources().getString(R.string.game_item_delay) + mark
                    + DateUtil.convertDateTime(model.getStartTime(), "HH:mm")));
            // The delayed title joins the delay label, the separator and the HH:mm start time, and
            // parses the whole string as HTML. It uses the regular title colour rather than the
            // finished-match colour.
            centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
            showNotStartedState();
        } else if (TextUtils.equals(period, "4")) {
            //延期状态
            rightTitleView.setText(Html.fromHtml(getContext().getResources().getString(R.string.game_item_delay) + mark
                    + model.getQuarterTime()));
            // For a match delayed while in play, the right title gets the delay label, separator
            // and quarter time, and the live state then makes that title visible.
            showLivingState(model);
        } else if (TextUtils.equals(period, "5")) {
            //取消状态
            centerTitleView.setText(getContext().getResources().getString(R.string.cancel));
            centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
            showNotStartedState();
        }

        // The left, right and centre areas are subscribed on every bind, each with the same 800 ms
        // throttle. Each passes its own layout into onItemClick, which picks the destination from
        // the view id.
        RxView.clicks(rightLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
            onRightLayoutClick(model, o);
        });
        RxView.clicks(leftLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
            onLeftLayoutClick(model, o);
        });
        RxView.clicks(centerLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe((o) -> {
            onCenterLayoutClick(model, o);
        });
    }

    final void onBookClick(final int position, MyFocusMatchRes.MatchInfo matchInfo, Void x) {
        // The cast relies on bindData having set a Boolean tag in the period "0" branch; a missing
        // tag would fail to unbox.
        boolean isBook = (boolean) actionLayout.getTag();
        // The click does not change the button itself. It posts an EventBook on the default
        // EventBus carrying the adapter position, the current booked flag, null and the match, for
        // a subscriber to handle.
        EventBus.getDefault().post(new EventBook(position, isBook, null, matchInfo));
    }

    final void onLivingClick(MyFocusMatchRes.MatchInfo matchInfo, Void x) {
        // Opens the detail screen on the tab that StrUtil.toDetailTab returns for "4", with team
        // info copied by buildTeamInfo.
        String mTgt = StrUtil.toDetailTab("4");
        MatchTeamInfo mTeam = buildTeamInfo(matchInfo);
        openMatchDetail(matchInfo.getMid(), mTeam, mTgt);
    }

    private void onReplayClick(Void x) {
        // performClick fires the centre layout's click listener, so the replay button follows the
        // same path as onCenterLayoutClick.
        centerLayout.performClick();
    }

    final void onRightLayoutClick(MyFocusMatchRes.MatchInfo matchInfo, Void x) {
        onItemClick(rightLayout, matchInfo);
    }

    final void onLeftLayoutClick(MyFocusMatchRes.MatchInfo matchInfo, Void x) {
        onItemClick(leftLayout, matchInfo);
    }

    private void onCenterLayoutClick(MyFocusMatchRes.MatchInfo matchInfo, Void x) {
        onItemClick(centerLayout, matchInfo);
    }

    /**
     * 已经结束的比赛
     */
    private void showEndedState(MyFocusMatchRes.MatchInfo model) {
        // Ended rows hide both side titles and show the final label; the scores show the raw goal
        // strings.
        centerTitleView.setText(R.string.label_match_end);
        leftTitleView.setVisibility(View.GONE);
        rightTitleView.setVisibility(View.GONE);

        rightScoreView.setText(model.getRightGoal());
        leftScoreView.setText(model.getLeftGoal());
        // Exactly one of the three comparisons holds, and the higher score gets
        // item_game_score_tiele_end while the lower gets item_game_score_thescore. For example,
        // right 102 and left 98 colours right with tiele_end and left with thescore, and a tie
        // gives both tiele_end.
        if (Integer.valueOf(model.getRightGoal()) > Integer.valueOf(model.getLeftGoal())) {
            rightScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            leftScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        }
        if (Integer.valueOf(model.getRightGoal()).equals(Integer.valueOf(model.getLeftGoal()))) {
            rightScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
            leftScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        }
        if (Integer.valueOf(model.getRightGoal()) < Integer.valueOf(model.getLeftGoal())) {
            rightScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
            leftScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        }
        rightScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_tiele_end));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_boxscore);
        // setCompoundDrawables draws a drawable only within its bounds, so each icon is first
        // sized to its minimum width and height; without setBounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_preview);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(rightDrawable, null, null, null);
    }

    /**
     * 正在进行中的比赛
     */
    private void showLivingState(MyFocusMatchRes.MatchInfo model) {
        // Live rows show the quarter in the centre and make both side titles visible, with the
        // left one showing the live label. The caller sets the right title's text beforehand.
        centerTitleView.setText(model.getQuarter());
        leftTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setVisibility(View.VISIBLE);

        leftTitleView.setText(R.string.label_match_living);

        rightScoreView.setText((model.getRightGoal()));
        rightScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScoreView.setText(model.getLeftGoal());
        leftScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));

        // All three titles share the plain title colour and both scores use the thescore colour,
        // which overwrites any winner colouring an ended bind left on a recycled row.
        centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        leftTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        rightTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_title_text));
        rightScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        leftScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.match_icon_boxscore);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        // The right tab icon becomes the play-by-play drawable, compared with the preview icon for
        // ended rows and the highlights icon for not-started rows.
        Drawable rightDrawable = getContext().getResources().getDrawable(R.drawable.match_icon_play_by_play);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(rightDrawable, null, null, null);
    }

    /**
     * 还未开始的比赛
     */
    private void showNotStartedState() {
        // Not-started rows hide both side titles and put "-" in both scores; the caller sets the
        // centre title's text and colour.
        leftTitleView.setVisibility(View.GONE);
        rightTitleView.setVisibility(View.GONE);

        rightScoreView.setText("-");
        leftScoreView.setText("-");
        rightScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        leftScoreView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_game_score_thescore));
        rightScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        leftScoreView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        // The left and right tab icons become the playoffs-clash and highlights-video drawables,
        // sized the same way as in the other states.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_playoffs_clash);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.match_icon_highlights_video);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(rightDrawable, null, null, null);
    }

    /**
     * Copies badges, goals, ids, names, start time and period from the match into a MatchTeamInfo
     * through its builder; onItemClick builds the same fields inline.
     */
    private MatchTeamInfo buildTeamInfo(MyFocusMatchRes.MatchInfo matchInfo) {
        MatchTeamInfo.Builder builder = new MatchTeamInfo.Builder();
        builder.setLeftBadge(matchInfo.getLeftBadge())
                .setLeftGoal(matchInfo.getLeftGoal())
                .setLeftId(matchInfo.getLeftId())
                .setLeftName(matchInfo.getLeftName())
                .setRightBadge(matchInfo.getRightBadge())
                .setRightGoal(matchInfo.getRightGoal())
                .setRightId(matchInfo.getRightId())
                .setRightName(matchInfo.getRightName())
                .setStartTime(matchInfo.getStartTime())
                .setMatchPeriod(matchInfo.getMatchPeriod());
        return builder.build();
    }

    private void onItemClick(@NonNull View view, MyFocusMatchRes.MatchInfo matchInfo) {
        MatchTeamInfo.Builder builder = new MatchTeamInfo.Builder();
        builder.setLeftBadge(matchInfo.getLeftBadge())
                .setLeftGoal(matchInfo.getLeftGoal())
                .setLeftId(matchInfo.getLeftId())
                .setLeftName(matchInfo.getLeftName())
                .setRightBadge(matchInfo.getRightBadge())
                .setRightGoal(matchInfo.getRightGoal())
                .setRightId(matchInfo.getRightId())
                .setRightName(matchInfo.getRightName())
                .setStartTime(matchInfo.getStartTime())
                .setMatchPeriod(matchInfo.getMatchPeriod());
        // Both tab targets are computed before the switch, so every click path needs at least two
        // tabs, even the centre path that ignores them.
        String tgtLeft = StrUtil.toDetailTab(matchInfo.getTabs().get(0).getType());
        String tgtRight = StrUtil.toDetailTab(matchInfo.getTabs().get(1).getType());

        // 根据view来判断 跳转不同的Tab
        switch (view.getId()) {
            case R.id.item_game_relativeLayout00:
                // Unlike bindData, this compares the period with equals, so a null period throws
                // here. Periods other than "0", "1" and "2" report no event but still open the
                // detail screen.
                if (matchInfo.getMatchPeriod().equals("0")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_PRE_DETAIL_CLICK);
                    // Centre clicks report to both MTAPropty and AdobeCount; the side clicks below
                    // report only to MTAPropty.
                    AdobeCount.getInstance().trackPreMatchClick();
                } else if (matchInfo.getMatchPeriod().equals("1")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_LIVE_DETAIL_CLICK);
                    AdobeCount.getInstance().trackLiveMatchClick();
                } else if (matchInfo.getMatchPeriod().equals("2")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_END_DETAIL_CLICK);
                    AdobeCount.getInstance().trackEndMatchClick();
                }
                openMatchDetail(matchInfo.getMid(), builder.build(), null);
                break;
            case R.id.item_game_relativelayout_left:
                if (!matchInfo.getTabs().get(0).getType().equals("0")) {
                    openMatchDetail(matchInfo.getMid(), builder.build(), tgtLeft);
                } else {
                    // type为0时跳转季后赛对阵
                    Intent intent = new Intent();
                    // The playoff screen starts from the holder's context with a plain explicit
                    // intent that carries no extras.
                    intent.setClass(getContext(), PlayoffVsActivity.class);
                    getContext().startActivity(intent);
                }
                // The analytics event is reported after navigation starts, for both left-side
                // destinations.
                if (matchInfo.getMatchPeriod().equals("0")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_PRE_LEFT_CLICK);
                } else if (matchInfo.getMatchPeriod().equals("1")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_LIVE_LEFT_CLICK);
                } else if (matchInfo.getMatchPeriod().equals("2")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_END_LEFT_CLICK);
                }
                break;
            case R.id.item_game_relativelayout_right:
                // Right clicks always open the detail screen on tgtRight; there is no playoff
                // branch on this side.
                openMatchDetail(matchInfo.getMid(), builder.build(), tgtRight);
                if (matchInfo.getMatchPeriod().equals("0")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_PRE_RIGHT_CLICK);
                } else if (matchInfo.getMatchPeriod().equals("1")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_LIVE_RIGHT_CLICK);
                } else if (matchInfo.getMatchPeriod().equals("2")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.FOCUS_PAGE,
                            MTAConstantPool.FOCUS_MATCH, MTAConstantPool.MATCH_END_RIGHT_CLICK);
                }
                break;
        }
    }
    /**
     * Opens the match screen on the given tab (null: its default), passing the team info's period
     * and names as that screen takes them.
     */
    private void openMatchDetail(String mid, MatchTeamInfo teamInfo, String tab) {
        // The match id passes through unchanged, and the fourth argument is always null on this
        // path.
        MatchDetailActivity.start(getContext(), mid, teamInfo.getMatchPeriod(), null,
                teamInfo.getLeftName(), teamInfo.getRightName(), tab);
    }
}
