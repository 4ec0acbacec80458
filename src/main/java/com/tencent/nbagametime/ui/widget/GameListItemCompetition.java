/*
 * Renders one game row of a schedule list and sends taps on its three bottom bars to match
 * screens. The three-argument constructor, which the other two chain to, inflates item_match_game
 * into this view. onFinishInflate then looks up the child views and subscribes throttled click
 * streams, so those fields stay null until it has run. bind stores the game and styles every child
 * by the match period string. Each bar click reads that stored game, so bind must run before any
 * tap. A click builds a MatchTeamInfo from the game, starts MatchDetailActivity or
 * PlayoffVsActivity, and reports analytics events keyed by period.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.MatchDetailActivity;
import com.tencent.nbagametime.ui.activity.PlayoffVsActivity;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 赛程列表中的比赛项
 */

public class GameListItemCompetition extends RelativeLayout {

    private TextView statusText;
    private TextView quarterTimeText;
    private TextView liveLabel;
    private TextView leftScore;
    private TextView rightScore;
    private TextView leftName;
    private TextView rightName;
    private TextView tab0Text;
    private TextView tab1Text;
    private ImageView leftBadge;
    private ImageView rightBadge;
    private TextView matchDescText;
    private TextView broadcastersText;
    private RelativeLayout detailLayout;
    private RelativeLayout playoffLayout;
    private RelativeLayout previewLayout;
    /**
     * Game from the latest bind call. The click handlers read it, so it is null until bind runs,
     * and a tap before that would fail on it.
     */
    private GameListBean.TheGameModel game;


    /**
     * Context given to the constructor, used for colors, fonts and starting PlayoffVsActivity. The
     * two shorter constructors set it again after chaining, to the same value.
     */
    private Context context;


    public GameListItemCompetition(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public GameListItemCompetition(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public GameListItemCompetition(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing true attaches the layout's children directly under this RelativeLayout, which is
        // where the findViewById calls in onFinishInflate look for them.
        LayoutInflater.from(context).inflate(R.layout.item_match_game, this, true);
    }

    /**
     * Android calls this once this view has finished being inflated from XML. The child lookups
     * and click wiring happen here rather than in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusText = (TextView) findViewById(R.id.status_text);
        quarterTimeText = (TextView) findViewById(R.id.quarter_time);
        liveLabel = (TextView) findViewById(R.id.live_label);
        leftScore = (TextView) findViewById(R.id.left_score);
        rightScore = (TextView) findViewById(R.id.right_score);
        leftName = (TextView) findViewById(R.id.left_name);
        rightName = (TextView) findViewById(R.id.right_name);
        tab0Text = (TextView) findViewById(R.id.tab0_name);
        tab1Text = (TextView) findViewById(R.id.tab1_name);
        leftBadge = (ImageView) findViewById(R.id.left_badge);
        rightBadge = (ImageView) findViewById(R.id.right_badge);
        matchDescText = (TextView) findViewById(R.id.team_desc);
        broadcastersText = (TextView) findViewById(R.id.broadcasters);
        detailLayout = (RelativeLayout) findViewById(R.id.bottom_bar_detail);
        playoffLayout = (RelativeLayout) findViewById(R.id.bottom_bar_playoff);
        previewLayout = (RelativeLayout) findViewById(R.id.bottom_bar_preview);
        // throttleFirst lets the first click through and drops the rest for 800 ms, so a quick
        // double tap starts only one activity.
        RxView.clicks(detailLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailClicked);//设置详细按钮的点击事件
        RxView.clicks(playoffLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onPlayoffClicked);//设置季后赛按钮的点击事件
        RxView.clicks(previewLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onPreviewClicked);//设置赛果按钮的点击事件
    }

    final void onDetailClicked(Void v) {
        onLayoutClick(detailLayout);
    }

    final void onPlayoffClicked(Void v) {
        onLayoutClick(playoffLayout);
    }

    private void onPreviewClicked(Void v) {
        onLayoutClick(previewLayout);
    }

    /**
     * Shared handler for the three bars. It copies both teams, the start time and the period of
     * the bound game into a MatchTeamInfo, then picks the target screen and analytics event from
     * the clicked view's id and the period.
     */
    private void onLayoutClick(@NonNull View view) {
        MatchTeamInfo.Builder builder = new MatchTeamInfo.Builder();
        builder.setLeftBadge(game.getLeftBadge())
                .setLeftGoal(game.getLeftGoal())
                .setLeftId(game.getLeftId())
                .setLeftName(game.getLeftName())
                .setRightBadge(game.getRightBadge())
                .setRightGoal(game.getRightGoal())
                .setRightId(game.getRightId())
                .setRightName(game.getRightName())
                .setStartTime(game.getStartTime())
                .setMatchPeriod(game.getMatchPeriod());
        String param = null; //进入stats,checkstats,video的传入参数
        String flag = null; //进入stats,checkstats,video的标识符
        // Only periods "0", "1" and "2" are mapped. For any other period, param and flag stay null
        // and the detail and playoff bars pass null on. For example, period "1" gives param "live"
        // and flag "stat".
        if (game.getMatchPeriod().equals("0")) {
            param = "foresight";
            flag = "foresight";
        } else if (game.getMatchPeriod().equals("1")) {
            param = "live";
            flag = "stat";
        } else if (game.getMatchPeriod().equals("2")) {
            param = "video";
            flag = "stat";
        }

        // Each case starts its screen and reports the click. The detail and playoff bars start
        // first and report after; the preview bar reports first.
        switch (view.getId()) {
            case R.id.bottom_bar_detail:
                // The detail bar opens the match screen with param, then logs an event named by
                // the period. Periods other than "0", "1" and "2" log nothing.
                MatchDetailActivity.start(getContext(), game.getMid(), builder.build(), param);
                if (game.getMatchPeriod().equals("0")) {    //赛程中统计详情页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.DETAIL_BEFORE_GAME);
                } else if (game.getMatchPeriod().equals("1")) { //直播中统计详情页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.DETAIL_LIVE);
                } else if (game.getMatchPeriod().equals("2")) { //结束中统计详情页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.DETAIL_ENDED);
                }
                break;
            case R.id.bottom_bar_playoff:
                // Before the game (period "0"), the playoff bar opens the bracket screen from the
                // stored context rather than getContext(). In any other period it opens the match
                // screen with flag, so period "2" passes "stat" rather than "video".
                if (!game.getMatchPeriod().equals("0")) {
                    MatchDetailActivity.start(getContext(), game.getMid(), builder.build(), flag);
                } else {
                    Intent boxIntent = new Intent();
                    boxIntent.setClass(context, PlayoffVsActivity.class);
                    context.startActivity(boxIntent);
                }
                if (game.getMatchPeriod().equals("0")) {    //赛程中统计季后赛页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PLAYOFF_BEFORE_GAME);
                } else if (game.getMatchPeriod().equals("1")) { //直播中统计季后赛页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PLAYOFF_LIVE);
                } else if (game.getMatchPeriod().equals("2")) { //结束中统计季后赛页点击率
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PLAYOFF_ENDED);
                }

                break;
            case R.id.bottom_bar_preview:

                // The preview bar reports to both MTA and Adobe for periods "0", "1" and "2". It
                // then opens the match screen without a tab argument in every period.
                if (game.getMatchPeriod().equals("0")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PREVIEW_BEFORE_GAME);
                    AdobeCount.getInstance().trackPreviewBeforeGame();
                } else if (game.getMatchPeriod().equals("1")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PREVIEW_LIVE);
                    AdobeCount.getInstance().trackPreviewLive();
                } else if (game.getMatchPeriod().equals("2")) {
                    MTAPropty.getInstance().reportEvent(MTAConstantPool.SCHEDULE_PAGE, MTAConstantPool.GAME_ITEM_CLICK, MTAConstantPool.PREVIEW_ENDED);
                    AdobeCount.getInstance().trackPreviewEnded();
                }
                MatchDetailActivity.start(getContext(), game.getMid(), builder.build());

                break;
        }
    }

    /**
     * Loads both badges, then fills the text views from the game's fields. Each period branch
     * below sets the status text color, score text, colors and typefaces, live label and quarter
     * time visibility, and both tab icons. Calling bind again on the same view with another game
     * therefore restyles all of them.
     */
    public void bind(GameListBean.TheGameModel game) {
        this.game = game;

        //球队的logo
        Ion.with(leftBadge)
                .placeholder(R.drawable.pic_logo_default)
                .error(R.drawable.pic_logo_default)
                .centerInside()
                .load(game.getLeftBadge());

        Ion.with(rightBadge)
                .placeholder(R.drawable.pic_logo_default)
                .error(R.drawable.pic_logo_default)
                .centerInside()
                .load(game.getRightBadge());
        //播出电视列表
        List<String> list = game.getBroadcasters();
        // The broadcasters are joined with the slash string and parsed as HTML, so entries
        // may carry markup. For example, ["A", "B"] becomes "A" + slash + "B".
        if (!ListUtil.isEmpty(list)) {
            int listSize = list.size();
            broadcastersText.setVisibility(View.VISIBLE);
            // The fixed cases for one to four entries build the same slash-joined string that the
            // TextUtils.join default builds for five or more.
            switch (listSize) {
                case 1:
                    broadcastersText.setText(Html.fromHtml(list.get(0)));
                    break;
                case 2:
                    broadcastersText.setText(Html.fromHtml(list.get(0) + getResources().getString(R.string.slash) + list.get(1)));
                    break;
                case 3:
                    broadcastersText.setText(Html.fromHtml(list.get(0) + getResources().getString(R.string.slash) + list.get(1) + getResources().getString(R.string.slash) + list.get(2)));
                    break;
                case 4:
                    broadcastersText.setText(Html.fromHtml(list.get(0) + getResources().getString(R.string.slash) + list.get(1) + getResources().getString(R.string.slash) + list.get(2) + getResources().getString(R.string.slash) + list.get(3)));
                    break;
                default:
                    broadcastersText.setText(Html.fromHtml(TextUtils.join(getResources().getString(R.string.slash), list)));
                    break;
            }
        } else {
            // When ListUtil reports no broadcasters, INVISIBLE hides the text but keeps its space
            // in the layout, unlike GONE.
            broadcastersText.setVisibility(INVISIBLE);
        }
        //轮次/赛季
        matchDescText.setText(game.getMatchDesc());
        //球队名字
        leftName.setText(game.getLeftName());
        rightName.setText(game.getRightName());
        //下面的tab
        tab0Text.setText((game.getTabs().get(0)).getDesc());
        tab1Text.setText((game.getTabs().get(1)).getDesc());

        // Periods "-1", "0", "3" and "5" share the no-score look: dashes for both scores in
        // yellow, hidden live label and quarter time, and the playoff and stats icons. Only the
        // status text differs by period.
        if (game.getMatchPeriod().equals("-1") || game.getMatchPeriod().equals("0")
                || game.getMatchPeriod().equals("5") || game.getMatchPeriod().equals("3")) { //赛前+取消+暂停--1 表示数据源异常---

            // Period "3" shows the delay string, the slash and the start time as HH:mm, parsed as
            // HTML, in green. Period "5" shows the cancel string in green. Periods "-1" and "0"
            // show only the start time, in gray.
            if(game.getMatchPeriod().equals("3")){ //延期比赛
                statusText.setText(Html.fromHtml(getResources().getString(R.string.delay) +
                        getResources().getString(R.string.slash)+DateUtil.convertDateTime(game.getStartTime(), "HH:mm")));
                statusText.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            }else if(game.getMatchPeriod().equals("5")){ //取消比赛
                statusText.setText(getResources().getString(R.string.cancel));
                statusText.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            }else{
                statusText.setText(DateUtil.convertDateTime(game.getStartTime(), "HH:mm"));
                statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }

            liveLabel.setVisibility(View.GONE);
            quarterTimeText.setVisibility(View.GONE);

            rightScore.setText("-");
            leftScore.setText("-");
            //赛前中的分数字体，球队名字字体字号都是一样的
            rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            rightScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            leftScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            //赛前中..--最左边的TAB的文字按钮
            Drawable drawable = getResources().getDrawable(R.drawable.icon_playoff);
            // setCompoundDrawables draws each drawable with its current bounds. The bounds must be
            // set to the drawable's size first, or it would have no size to draw.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab0Text.setCompoundDrawables(drawable, null, null, null);

            //右边TAB大小都显示数据-...
            Drawable drawable2 = getResources().getDrawable(R.drawable.icon_stats_right);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tab1Text.setCompoundDrawables(drawable2, null, null, null);
        } else if ((game.getMatchPeriod().equals("1")) || (game.getMatchPeriod().equals("4"))) { //进行中+中场

            // Periods "1" and "4" use the live look, with green status, label and quarter time and
            // the scores as the game gives them. For "4" the quarter time is prefixed with the
            // delay string and the slash; for "1" it is shown as is.
            if (game.getMatchPeriod().equals("4")) { //中场--其他区别于中场的文字颜色都是绿色
                quarterTimeText.setText(Html.fromHtml(getResources().getString(R.string.delay) + getResources().getString(R.string.slash) + game.getQuarterTime()));
            } else {    //进行中
                quarterTimeText.setText(game.getQuarterTime());
            }
            statusText.setText(game.getQuarter());   //第一节..
            liveLabel.setVisibility(View.VISIBLE);  //直播
            quarterTimeText.setVisibility(VISIBLE); //时间..
            liveLabel.setText("直播");
            rightScore.setText(game.getRightGoal());    //右边球队得分
            rightScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            leftScore.setText(game.getLeftGoal());  //左边球队得分
            leftScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));

            statusText.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            liveLabel.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            quarterTimeText.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));

            //最左边的TAB的文字按钮
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_playoff2);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tab0Text.setCompoundDrawables(drawable1, null, null, null);
            //右边TAB大小都显示滚动直播-...
            Drawable drawable2 = getResources().getDrawable(R.drawable.icon_gundong);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tab1Text.setCompoundDrawables(drawable2, null, null, null);
        } else if (game.getMatchPeriod().equals("2")) { //赛后
            statusText.setText("已结束"); //已结束
            liveLabel.setVisibility(View.GONE);
            quarterTimeText.setVisibility(View.GONE);
            rightScore.setText(game.getRightGoal()); //右球队总分
            leftScore.setText(game.getLeftGoal());


            statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));

            // The three checks cover every outcome, so both score colors are always set. The
            // higher score turns gray and the lower yellow, and a tie makes both gray. For
            // example, right "102" and left "99" gives right gray and left yellow.
            if (Integer.valueOf(game.getRightGoal()) > Integer.valueOf(game.getLeftGoal())) {  //右边球队大
                rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            }
            if (Integer.valueOf(game.getRightGoal()).equals(Integer.valueOf(game.getLeftGoal()))) {  //平局
                rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            if (Integer.valueOf(game.getRightGoal()) < Integer.valueOf(game.getLeftGoal())) {  //左边球队大
                rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            rightScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            leftScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            //最左边的TAB的文字按钮
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_playoff2);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tab0Text.setCompoundDrawables(drawable1, null, null, null);
            Drawable drawable2 = getResources().getDrawable(R.drawable.icon_highlight);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tab1Text.setCompoundDrawables(drawable2, null, null, null);
        } else { //其他状态
            statusText.setText(DateUtil.convertDateTime(game.getStartTime(), "HH:mm"));
            liveLabel.setVisibility(View.GONE);
            quarterTimeText.setVisibility(View.GONE);
            rightScore.setText("-");
            leftScore.setText("-");
            statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            rightScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            rightScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            leftScore.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            leftScore.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_playoff);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tab0Text.setCompoundDrawables(drawable1, null, null, null);
            Drawable drawable2 = getResources().getDrawable(R.drawable.icon_highlight);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tab1Text.setCompoundDrawables(drawable2, null, null, null);
        }
    }

}
