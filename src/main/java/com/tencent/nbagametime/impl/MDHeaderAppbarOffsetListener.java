/*
 * Animates a match header inside an AppBarLayout as it scrolls between expanded and collapsed: it
 * fades text, shrinks and slides team logos, moves titles and the score, and posts EventBus events
 * telling child views whether they may swipe and how much header remains. All views come from the
 * constructor and the bind methods and must be set before the first callback at zero offset, when
 * captureLayoutOffsets measures layout distances and animation begins. setVsMode and setNoVsMode
 * choose how the titles move.
 */
package com.tencent.nbagametime.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.library.widget.flowlayout.EventMdAppbarOffset;
import com.jalmetec.library.widget.swipetoloadlayout.EventMdChildCanDoSwipe;
import com.tencent.nbagametime.R;

import org.greenrobot.eventbus.EventBus;

public class MDHeaderAppbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * collapsed turns true the first time the bar is fully expanded, right after offsets are
     * measured, and is never reset; every animation in onOffsetChanged waits for it.
     */
    private boolean collapsed, fullyCollapsed = false, canSwipe = true;
    /**
     * Makes the mid-scroll event post once per trip through the middle range; reaching either end
     * clears it.
     */
    private boolean swipeBlocked;
    View collapsingToolbar;
    View headerView, centerView, toolbarBackground, titleContainer, scoreContainer, subtitleContainer, vsContainer, noVsLogoView;
    View leftTeamView, rightTeamView, teamLogoLeft, teamLogoRight;
    TextView titleLeft, titleRight, scoreLeft, scoreRight, statusText, subtitleLeft;
    TextView subtitleRight, vsView;
    Toolbar toolbar;
    int verticalOffset, collapseDistance, tabHeight;
    //element offset
    int titleLeftOffset, titleRightOffset, logoLeftOffset, logoRightOffset, scoreOffsetX, scoreOffsetY;
    int statusOffsetY, logoMaxShift, toolbarLogoWidth, toolbarLogoHeight, headerLogoWidth;
    int headerLogoHeight, noVsLogoWidth, noVsLogoHeight, noVsLogoWidthCo, noVsLogoHeightCo;
    float titleTranslationMax;
    boolean isVsMode, isNoVsMode;

    public MDHeaderAppbarOffsetListener(Context context, View headerView, View centerView, View background,
                                        View subtitleContainer, View vsContainer, View noVsLogoView, TextView vsView, View titleContainer) {
        this.headerView = headerView;
        this.centerView = centerView;
        this.toolbarBackground = background;
        this.titleContainer = titleContainer;
        this.subtitleContainer = subtitleContainer;
        this.vsContainer = vsContainer;
        this.noVsLogoView = noVsLogoView;
        this.vsView = vsView;
        // The header and toolbar logo sizes are the two ends of the logo scale animation, and the
        // noVs pairs are the two ends of the score container scale.
        toolbarLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_toolbar_team_logo_width);
        toolbarLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_toolbar_team_logo_height);
        headerLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_logo_width);
        headerLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_logo_height);
        tabHeight = context.getResources().getDimensionPixelOffset(R.dimen.all_tab_layout_height);
        noVsLogoWidthCo = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_width_co);
        noVsLogoHeightCo = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_height_co);
        noVsLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_width);
        noVsLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_height);
    }

    public void setVsMode(boolean isVsMode1) {
        isVsMode = isVsMode1;
    }

    public void setNoVsMode(boolean isNoVsMode1) {
        isNoVsMode = isNoVsMode1;
    }

    public boolean isCollapsed() {
        return collapsed;
    }


    public void bindToolbar(CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar) {
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbar = toolbar;
    }

    public void bindTeams(View teamLeft, View teamRight) {
        this.leftTeamView = teamLeft;
        this.rightTeamView = teamRight;
    }


    public void bindTeamLogos(View teamLogoLeft, View teamLogoRight) {
        this.teamLogoLeft = teamLogoLeft;
        this.teamLogoRight = teamLogoRight;
    }

    public void bindTitles(TextView titleLeft, TextView titleRight) {
        this.titleLeft = titleLeft;
        this.titleRight = titleRight;
    }

    public void bindSubtitles(TextView left, TextView right) {
        this.subtitleLeft = left;
        this.subtitleRight = right;
    }

    public void bindScores(TextView scoreLeft, TextView scoreRight, View scoreContainer, TextView statusText) {
        this.scoreLeft = scoreLeft;
        this.scoreRight = scoreRight;
        this.scoreContainer = scoreContainer;
        this.statusText = statusText;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout gives 0 when expanded and down to minus the total scroll range when
        // collapsed, so absOffset runs from 0 up to that range.
        int absOffset = -offset;
        // Three bands: fully collapsed posts (false, true), fully expanded posts (true, false) and
        // measures offsets on first arrival, and anything between posts (false, false) once until
        // an end is reached again.
        if (absOffset >= appBarLayout.getTotalScrollRange()) {
            EventMdChildCanDoSwipe event = new EventMdChildCanDoSwipe(false, true);
            EventBus.getDefault().post(event);
            swipeBlocked = false;
            fullyCollapsed = true;
        } else if (absOffset <= 0) {
            EventMdChildCanDoSwipe event = new EventMdChildCanDoSwipe(true, false);
            EventBus.getDefault().post(event);
            fullyCollapsed = false;
            swipeBlocked = false;
            if (!collapsed) {
                captureLayoutOffsets();
                collapsed = true;
            }
        } else {
            if (!swipeBlocked) {
                EventMdChildCanDoSwipe event = new EventMdChildCanDoSwipe(false, false);
                EventBus.getDefault().post(event);
                swipeBlocked = true;
            }
        }
        this.verticalOffset = offset;

        if (collapsed) {
            // Remaining visible header height plus twice the tab height; with a 600 px range at
            // offset -200 the first value is 400.
            EventMdAppbarOffset headderEvent = new EventMdAppbarOffset(appBarLayout.getTotalScrollRange()
                    + offset, tabHeight * 2);
            EventBus.getDefault().post(headderEvent);
        }
        if (centerView != null && collapsed) {
            // percentage runs 0 to 1 over the range, while alpha falls twice as fast: with a 600
            // px range, absOffset 150 gives alpha 0.5 and 300 gives 0. headerView and scoreRight
            // fade against collapseDistance instead.
            float percentage = absOffset * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
            float alpha = 1 - absOffset * 2 / (appBarLayout.getTotalScrollRange() * 1.0f);
            toolbarBackground.setAlpha(alpha);
            titleContainer.setAlpha(alpha);
            this.scoreLeft.setAlpha(alpha);
            subtitleContainer.setAlpha(alpha);
            headerView.setAlpha(1 - absOffset * 2 / (collapseDistance * 1.0f));
            this.scoreRight.setAlpha(1 - absOffset * 2 / (collapseDistance * 1.0f));
            centerView.setTranslationX((float) titleTranslationMax * percentage);
            // Logo size interpolates linearly from header size to toolbar size; header width 100,
            // toolbar width 40 and percentage 0.5 give 70, so a scale of 0.7.
            float deltaWidth = headerLogoWidth + (toolbarLogoWidth - headerLogoWidth) * percentage;
            float deltaHeight = headerLogoHeight + (toolbarLogoHeight - headerLogoHeight) * percentage;
            float ratioW = deltaWidth / headerLogoWidth;
            float ratioH = deltaHeight / headerLogoHeight;
            // A zero header dimension makes the ratio infinite or NaN, and the scale then stays 1.
            if (Float.isInfinite(ratioW) || Float.isNaN(ratioW)) {
                ratioW = 1;
            }
            if (Float.isInfinite(ratioH) || Float.isNaN(ratioH)) {
                ratioH = 1;
            }
            this.teamLogoLeft.setScaleX(ratioW);
            this.teamLogoLeft.setScaleY(ratioH);
            this.teamLogoRight.setScaleX(ratioW);
            this.teamLogoRight.setScaleY(ratioH);
            // scoreRight is hidden only at full collapse, where statusText (the bar title) shows
            // instead.
            if (percentage >= 1f) {
                scoreRight.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
            } else {
                scoreRight.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
            }
            // scoreContainer scales from the noVs size toward the _co size, with the width ratio
            // applied to scaleX and the height ratio to scaleY.
            float noVsDeltaWidth = noVsLogoWidth + (noVsLogoWidthCo - noVsLogoWidth) * percentage;
            float noHsDeltaHight = noVsLogoHeight + (noVsLogoHeightCo - noVsLogoHeight) * percentage;
            float ratioNoVsH = noVsDeltaWidth / (float) noVsLogoWidth;
            float ratioNoVsW = noHsDeltaHight / (float) noVsLogoHeight;
            scoreContainer.setScaleX(ratioNoVsH);
            scoreContainer.setScaleY(ratioNoVsW);
            // Clamping absOffset to twice logoMaxShift keeps deltaLogoX within 0 to 1; with
            // logoMaxShift 80, absOffset 100 gives 50 / 80 = 0.625, and absOffset 300 is clamped
            // to 160, giving 1. absOffset / 2 is integer division.
            if ((absOffset / 2) > logoMaxShift) {
                absOffset = logoMaxShift * 2;
            }
            float deltaLogoX = (absOffset / 2) / (logoMaxShift * 1.0f);
            this.teamLogoLeft.setTranslationX(logoLeftOffset * deltaLogoX);
            this.teamLogoRight.setTranslationX(logoRightOffset * deltaLogoX);
            // Lifts the score container by up to scoreOffsetY, the gap between its vertical centre
            // and the toolbar's.
            this.scoreContainer.setTranslationY(-(percentage * scoreOffsetY));
            if (isVsMode) {
                titleLeft.setTranslationX(titleLeftOffset * deltaLogoX);
                titleRight.setTranslationX(titleRightOffset * deltaLogoX);
                // The vs label shows only once the logos are at least 90% of the way across.
                vsView.setVisibility(deltaLogoX >= 0.9 ? View.VISIBLE : View.INVISIBLE);
                vsContainer.setAlpha(alpha);
            } else if (isNoVsMode) {
                vsView.setVisibility(View.INVISIBLE);
                titleLeft.setTranslationX(titleLeftOffset * deltaLogoX);
                titleRight.setTranslationX(titleRightOffset * deltaLogoX);

                // setTextSize takes sp here: titles shrink from 28 to 25, and subtitles from 12 to
                // 10 and from 16 to 14, as deltaLogoX goes from 0 to 1.
                titleLeft.setTextSize(28 - 3 * deltaLogoX);
                titleRight.setTextSize(28 - 3 * deltaLogoX);
                subtitleLeft.setTextSize(12 - 2 * deltaLogoX);
                subtitleRight.setTextSize(16 - 2 * deltaLogoX);
            } else {
                vsView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Reads pixel distances from the current layout. Most fields are filled only while still 0, so
     * the first non-zero result sticks, and the logo ones also wait until teamLogoLeft has a
     * non-zero left edge. titleTranslationMax and the title offsets are recomputed on every call;
     * onOffsetChanged calls this only on the first full expansion.
     */
    public void captureLayoutOffsets() {
        if (collapseDistance == 0) {
            collapseDistance = this.collapsingToolbar.getBottom() - headerView.getBottom();
        }
        if (this.teamLogoLeft.getLeft() != 0) {
            if (logoLeftOffset == 0) {
                // Horizontal distance from each logo to its team view's left edge, less a quarter
                // of the toolbar logo width; each logo slides by this much at full shift.
                logoLeftOffset = leftTeamView.getLeft() - this.teamLogoLeft.getLeft() - toolbarLogoWidth / 4;
            }
            if (logoRightOffset == 0) {
                logoRightOffset = this.rightTeamView.getLeft() - this.teamLogoRight.getLeft() - toolbarLogoWidth / 4;
            }
            if (logoMaxShift == 0) {
                // Vertical distance from the left logo's bottom to the toolbar's bottom; the full
                // logo shift is reached at twice this scroll offset.
                logoMaxShift = this.teamLogoLeft.getBottom() - toolbar.getBottom();
            }
        }
        if (!TextUtils.isEmpty(statusText.getText().toString())) {
            if (this.statusText.getLeft() != 0) {
                if (scoreOffsetX == 0) {
                    scoreOffsetX = scoreContainer.getRight() - this.statusText.getLeft() - 10;
                }
            }
        }
        if (scoreOffsetY == 0) {
            // Difference between the vertical centres of scoreContainer and of the toolbar.
            scoreOffsetY = scoreContainer.getBottom() - scoreContainer.getHeight() / 2 -
                    (toolbar.getBottom() - toolbar.getHeight() / 2);
        }
        if (!TextUtils.isEmpty(scoreRight.getText().toString())) {
            if (this.scoreRight.getLeft() != 0) {
                if (statusOffsetY == 0) {
                    statusOffsetY = this.scoreRight.getTop() - 10;
                }
            }
        }
        // Distance centerView slides at full collapse, from its left edge to the right team view's
        // right edge.
        titleTranslationMax = this.rightTeamView.getRight() - this.centerView.getLeft();
        if (isVsMode) {
            // Each title slides so that its inner edge meets the edge of the vs view, or of the
            // noVs logo below, plus the toolbar's start inset.
            titleLeftOffset = vsView.getLeft() - titleLeft.getRight() +
                    toolbar.getContentInsetStart();
            titleRightOffset = vsView.getRight() - titleRight.getLeft() +
                    toolbar.getContentInsetStart();
        } else if (isNoVsMode) {
            titleLeftOffset = noVsLogoView.getLeft() -
                    titleLeft.getRight() + toolbar.getContentInsetStart();
            titleRightOffset = noVsLogoView.getRight() - titleRight.getLeft() +
                    toolbar.getContentInsetStart();
        }
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
