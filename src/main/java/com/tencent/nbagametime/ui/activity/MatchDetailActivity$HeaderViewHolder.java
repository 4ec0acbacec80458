/*
 * Fills the match-detail header from one MatchDetailHeaderBean.Data: team title, scores, status,
 * win-loss records, start time, venue, series score and team badges. bindViews must run first,
 * because it looks up every view, sets the condensed score font and wires the back and share
 * buttons. bindData, adjustMargins and setTeamNames then work on those views. bindData picks the
 * status and score styling from the match period string "0", "1" or "2" and builds sized spans for
 * the title and the records.
 */
package com.tencent.nbagametime.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.ui.widget.CustomTypefaceSpan;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.FontUtil.FontType;

import rx.functions.Action1;

class MatchDetailActivity$HeaderViewHolder {
    final MatchDetailActivity activity;
    private TextView descView;

    private ImageView rightBadgeView;
    private TextView rightRecordView;
    private ImageView leftBadgeView;
    private TextView seriesView;
    private TextView dateView;
    private TextView venueView;
    private TextView hourView;
    private TextView backButton;
    private TextView teamNamesView;
    private TextView leftRecordView;
    private TextView statusView;
    private TextView leftScoreView;
    private TextView rightScoreView;
    private ImageView refreshButton;

    MatchDetailActivity$HeaderViewHolder(MatchDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run after the activity's layout is inflated, because each field is looked up on the
     * activity.
     */
    void bindViews() {
        teamNamesView = (TextView) activity.findViewById(R.id.tv_match_detail_toolbar_title);
        statusView = (TextView) activity.findViewById(R.id.tv_match_detail_header_quarter);
        descView = (TextView) activity.findViewById(R.id.tv_match_detail_header_desc);
        seriesView = (TextView) activity.findViewById(R.id.tv_match_detail_header_series);
        leftScoreView = (TextView) activity.findViewById(R.id.tv_match_detail_header_score_left);
        rightScoreView = (TextView) activity.findViewById(R.id.tv_match_detail_header_score_right);
        hourView = (TextView) activity.findViewById(R.id.tv_match_detail_header_start_time);
        dateView = (TextView) activity.findViewById(R.id.tv_match_detail_header_start_date);
        venueView = (TextView) activity.findViewById(R.id.tv_match_detail_header_arena);
        leftRecordView = (TextView) activity.findViewById(R.id.tv_match_detail_header_left_standing);
        rightRecordView = (TextView) activity.findViewById(R.id.tv_match_detail_header_right_standing);
        leftBadgeView = (ImageView) activity.findViewById(R.id.iv_game_detail_header_icon_left);
        rightBadgeView = (ImageView) activity.findViewById(R.id.iv_game_detail_header_icon_right);
        backButton = (TextView) activity.findViewById(R.id.btn_back);
        refreshButton = (ImageView) activity.findViewById(R.id.match_share);

        RxView.clicks(backButton).subscribe(this::onBackClick);

        Typeface condensed = FontUtil.loadTypefaceByType(activity, FontUtil.FontType.CONDENSED);
        leftScoreView.setTypeface(condensed);
        rightScoreView.setTypeface(condensed);
        // Tapping this button asks the presenter to share.
        RxView.clicks(refreshButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                activity.presenter.share();
            }
        });
    }

    private void onBackClick(Void o) {
        activity.onBackPressed();
    }

    /**
     * Gives the date, hour and venue lines an 8dp bottom margin, converted to pixels for the
     * screen density; bindData calls it only when the series line becomes visible.
     */
    public void adjustMargins() {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(activity, 8);
        dateView.setLayoutParams(layoutParams);

        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) hourView.getLayoutParams();
        layoutParams1.bottomMargin = DensityUtil.dip2px(activity, 8);
        hourView.setLayoutParams(layoutParams1);

        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) venueView.getLayoutParams();
        layoutParams2.bottomMargin = DensityUtil.dip2px(activity, 8);
        venueView.setLayoutParams(layoutParams2);
    }

    void bindData(MatchDetailHeaderBean.Data header) {
        setTeamNames(header.getLeftName(), header.getRightName());
        descView.setText(header.getDesc());
        leftRecordView.setText(buildRecordSpan(header.getLeftWins(), header.getLeftLosses()));
        rightRecordView.setText(buildRecordSpan(header.getRightWins(), header.getRightLosses()));
        setTimeInfo(header.getStartDate(), header.getStartHour(), header.getVenue());

        //比赛状态
        final String matchPeriod = header.getMatchPeriod();
        // The series line appears only for the playoffs description with both series values
        // present, for example "系列赛战绩 3:2"; in the playoffs case with a missing value the line
        // keeps its previous visibility.
        if (header.getDesc() != null && header.getDesc().equals("季后赛")) {
            if (!TextUtils.isEmpty(header.getSeriesLeft()) && !TextUtils.isEmpty(header.getSeriesRight())) {
                seriesView.setText("系列赛战绩 " + header.getSeriesLeft() + ":" + header.getSeriesRight());
                seriesView.setVisibility(View.VISIBLE);
                adjustMargins();
            }

        } else {
            seriesView.setVisibility(View.GONE);
        }

        // Period "0" is not started: grey status, dashes instead of scores, records shown. Any
        // period other than "0", "1" or "2" leaves status and scores as they were.
        if ("0".equals(matchPeriod)) {
            statusView.setText(R.string.match_not_start);
            statusView.setTextColor(Color.parseColor("#AAAAAA"));
            leftScoreView.setText("    -");
            leftScoreView.setTextColor(Color.parseColor("#AAAAAA"));
            rightScoreView.setTextColor(Color.parseColor("#AAAAAA"));
            rightScoreView.setText("-   ");
            leftRecordView.setVisibility(View.VISIBLE);
            rightRecordView.setVisibility(View.VISIBLE);
        } else if ("2".equals(matchPeriod)) {
            statusView.setText(R.string.match_finished);
            statusView.setTextColor(Color.parseColor("#AAAAAA"));
            leftScoreView.setVisibility(View.VISIBLE);
            rightScoreView.setVisibility(View.VISIBLE);
            try {
                // The higher score is drawn white and the other lighter; a tie colours the right
                // side white. A null or non-numeric score throws, the exception is swallowed and
                // both colours stay unchanged, but the text is still set below.
                if (Integer.valueOf(header.getLeftGoal()) > Integer.valueOf(header.getRightGoal())) {
                    leftScoreView.setTextColor(Color.WHITE);
                    rightScoreView.setTextColor(activity.getResources().getColor(R.color.match_text_lighter));
                } else {
                    rightScoreView.setTextColor(Color.WHITE);
                    leftScoreView.setTextColor(activity.getResources().getColor(R.color.match_text_lighter));
                }
            } catch (Exception ignored) {
            }
            leftScoreView.setText(header.getLeftGoal());
            rightScoreView.setText(header.getRightGoal());
            leftRecordView.setVisibility(View.VISIBLE);
            rightRecordView.setVisibility(View.VISIBLE);
        } else if ("1".equals(matchPeriod)) {
            statusView.setText(header.getQuarterDesc());
            statusView.setTextColor(Color.parseColor("#FF3434"));
            leftScoreView.setVisibility(View.VISIBLE);
            rightScoreView.setVisibility(View.VISIBLE);
            leftScoreView.setText(header.getLeftGoal());
            rightScoreView.setText(header.getRightGoal());
            leftRecordView.setVisibility(View.INVISIBLE);
            rightRecordView.setVisibility(View.INVISIBLE);
        }

        // Ion shows the transparent placeholder while loading and on failure.
        Ion.with(leftBadgeView).placeholder(R.drawable.match_team_logo_top_touming)
                .error(R.drawable.match_team_logo_top_touming)
                .centerCrop().load(header.getLeftBadge());

        Ion.with(rightBadgeView).placeholder(R.drawable.match_team_logo_top_touming)
                .error(R.drawable.match_team_logo_top_touming)
                .centerCrop().load(header.getRightBadge());

        // Each badge opens the team's page in WebActivity, using the header passed to this call.
        RxView.clicks(leftBadgeView).subscribe((o) -> onLeftBadgeClick(header, o));
        RxView.clicks(rightBadgeView).subscribe((o) -> onRightBadgeClick(header, o));
    }

    private void onLeftBadgeClick(MatchDetailHeaderBean.Data header, Void o) {
        String url = header.getLeftUrl();
        // An empty or null url makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(activity, url, header.getLeftName());
        }
    }

    private void onRightBadgeClick(MatchDetailHeaderBean.Data header, Void o) {
        String url = header.getRightUrl();
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(activity, url, header.getRightName());
        }
    }

    /**
     * Venues longer than eight characters get no line of their own: date, hour and venue are
     * joined with three spaces into the hour line, and the separate date and venue views are
     * hidden. Example: a ten-character venue gives "date   hour   venue" in one line.
     */
    private void setTimeInfo(String startDate, String hour, String venue) {
        hourView.setText(hour);
        final int TOO_LONG_VENUE_THRESHOLD = 8;
        if (!TextUtils.isEmpty(venue) && venue.length() > TOO_LONG_VENUE_THRESHOLD) {
            final String SPACER = "   ";
            String dateVenueInfo = startDate + SPACER + hour + SPACER + venue;
            hourView.setText(dateVenueInfo);
            venueView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        } else {
            hourView.setText(hour);
            dateView.setText(startDate);
            venueView.setText(venue);
        }
    }

    /**
     * Pads the shorter side by one wide glyph's width per missing character so the separator stays
     * centred. Example: names of 2 and 4 characters give paddingLeft of two glyph widths. Each
     * float addition is narrowed to int by the compound assignment. Both names must be non-null.
     */
    void setTeamNames(String leftName, String rightName) {
        int paddingLeft = 0;
        int paddingRight = 0;
        if (leftName.length() < rightName.length()) {
            float charWidth = teamNamesView.getPaint().measureText("正");
            for (int j = 0; j < rightName.length() - leftName.length(); j++) {
                paddingLeft += charWidth;
            }

        } else if (leftName.length() > rightName.length()) {
            float charWidth = teamNamesView.getPaint().measureText("正");
            for (int j = 0; j < leftName.length() - rightName.length(); j++) {
                paddingRight += charWidth;
            }
        }
        SpannableString string = buildTeamNamesSpan(leftName, rightName);
        teamNamesView.setPadding(paddingLeft, 0, paddingRight, 0);
        teamNamesView.setText(string);
    }

    /**
     * Formats the title template with both names, then sizes spans by position: leftName's length
     * at 16dip, the next five characters at 14dip, rightName's length at 16dip. This assumes the
     * formatted text begins with leftName followed by a five-character separator; an empty name
     * leaves the text unstyled.
     */
    private SpannableString buildTeamNamesSpan(String leftName, String rightName) {
        String template = activity.getResources().getString(R.string.match_detail_tile);
        final String teamNames = String.format(template, leftName, rightName);

        SpannableString spanString;
        if (!TextUtils.isEmpty(leftName) && !TextUtils.isEmpty(rightName)) {
            spanString = new SpannableString(teamNames);
            int idx = 0;
            int len = leftName.length();
            spanString.setSpan(new AbsoluteSizeSpan(16, true), idx, idx + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            idx += len;
            len = 5;
            spanString.setSpan(new AbsoluteSizeSpan(14, true), idx, idx + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            idx += len;
            len = rightName.length();
            spanString.setSpan(new AbsoluteSizeSpan(16, true), idx, idx + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString(teamNames);
        }
        return spanString;
    }

    /**
     * Builds "<wins>胜-<losses>负" with the numbers at 12dip in the condensed light font and the
     * labels at 10dip. Example: "30" and "12" give spans 0-2 numeral, 2-4 label, 4-6 numeral, 6-7
     * label. An empty value yields empty text.
     */
    private SpannableString buildRecordSpan(String wins, String losses) {
        SpannableString spanString;
        if (!TextUtils.isEmpty(wins) && !TextUtils.isEmpty(losses)) {
            spanString = new SpannableString(wins + "胜-" + losses + "负");
            int i = 0;
            int len = 0;
            len = wins.length();
            spanString.setSpan(new AbsoluteSizeSpan(12, true), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CustomTypefaceSpan("", FontUtil.loadTypefaceByType(activity, FontUtil.FontType.CONDENSED_LIGHT)), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            i += len;
            len = 2;
            spanString.setSpan(new AbsoluteSizeSpan(10, true), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            i += len;
            len = losses.length();
            spanString.setSpan(new AbsoluteSizeSpan(12, true), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CustomTypefaceSpan("", FontUtil.loadTypefaceByType(activity, FontUtil.FontType.CONDENSED_LIGHT)), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            i += len;
            // The remainder is the single trailing label character.
            len = spanString.length() - i;
            spanString.setSpan(new AbsoluteSizeSpan(10, true), i, i + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString("");
        }
        return spanString;
    }
}
