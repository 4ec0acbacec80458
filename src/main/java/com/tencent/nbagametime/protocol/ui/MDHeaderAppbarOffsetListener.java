/*
 * Animates a match-detail header from AppBarLayout scroll offsets. The constructor and setters
 * supply the views and pixel sizes. On the first fully expanded offset, calculateDiffValue
 * measures layout positions once into the mDiff fields. Each later offset maps the scrolled
 * distance to alpha, scale, translation, visibility and text size of those views. It also posts
 * EventBus events with swipe flags at the two scroll limits and with the remaining scroll range.
 * All setters must run before the bar first reports full expansion, because both methods
 * dereference those views directly.
 */
package com.tencent.nbagametime.protocol.ui;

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
     * Gates both the animation and the offset event; setPrepared(false) makes the next full
     * expansion measure again.
     */
    private boolean isPrepared;
    private boolean isCollapsed = false;
    private boolean isBetweenExpandAndCollapse;

    /**
     * Chooses which target, the join label or the live placeholder, the scores slide toward; with
     * neither set, scores keep their layout position.
     */
    boolean isMatchEnded;
    boolean isMatchLiving;
    private boolean isVsMatch = true;

    View mCollapseToolBar;
    Toolbar mToolbar;
    View mLayoutBigScoreInfo;
    View mIvTeamLogoLeft;         // Expand view
    View mIvTeamLogoLeftFinal;    // Collapse view
    View mIvTeamLogoRight;
    View mIvTeamLogoRightFinal;
    TextView mTvScoreLeft;
    TextView mTvScoreRight;
    TextView mTvLivingLabel;
    TextView mTvLivingTime;
    TextView mNoVsDate;
    TextView mNoVsTitle;
    TextView mNoVsTitle_Bar;
    View mNoVsMatchLogo;

    View mIvDropDown;
    View mTvMatchDate;
    View mSeasonScore;
    View mTvToolBarMatchTeam;

    View mEndLayout;
    View mLivingLayoutPlaceHolder;


    TextView mTvJoinLabel;
    int mCollapseLogoWidth;
    int mCollapseLogoHeight;
    int mExpandedLogoWidth;
    int mExpandedLogoHeight;
    int mdTabLayoutHeight;
    int mCollapseNoVsLogoWidth;
    int mCollapseNoVsLogoHeight;
    int mExpandedNoVsLogoWidth;
    int mExpandedNoVsLogoHeight;
    int oldOffset;

    /**
     * Zero means not measured yet: calculateDiffValue fills most of these only while they are
     * still 0, so a true measurement of 0 is redone on every call.
     */
    int mDiffBigScoreLayoutY;   //Y-Axis distance
    int mDiffScoreLeftX;        //score translation x
    int mDiffScoreRightX;
    int mDiffLogoLeftX;         //Logo XY-Axis translations
    int mDiffLogoRightX;
    int mDiffLogoY;
    int mDiffNoVsLogoX;      //VS logo
    int mDiffNoVsLogoY;
    int mDiffNoVsTitleY;
    float mDiffDropDownArrowX;

    /**
     * Every value is a layout distance between a view's expanded position and its collapsed
     * target, read while the bar is fully expanded. For example, a collapsing toolbar bottom of
     * 600 and a big score bottom of 450 give mDiffBigScoreLayoutY 150.
     */
    public void calculateDiffValue() {
        mDiffBigScoreLayoutY = mDiffBigScoreLayoutY == 0 ?
                mCollapseToolBar.getBottom() - mLayoutBigScoreInfo.getBottom() : mDiffBigScoreLayoutY;

        // A left of 0 is taken to mean the logos are not laid out yet, so these three values stay
        // 0 and the logos do not move. Example: final left 300, expanded left 100, collapsed width
        // 40 give 300 - 100 - 10 = 190.
        if (mIvTeamLogoLeft.getLeft() != 0) {
            mDiffLogoLeftX = mDiffLogoLeftX == 0 ?
                    mIvTeamLogoLeftFinal.getLeft() - mIvTeamLogoLeft.getLeft() - mCollapseLogoWidth / 4 : mDiffLogoLeftX;
            mDiffLogoRightX = mDiffLogoRightX == 0 ?
                    mIvTeamLogoRightFinal.getLeft() - mIvTeamLogoRight.getLeft() - mCollapseLogoWidth / 4 : mDiffLogoRightX;
            mDiffLogoY = mDiffLogoY == 0 ?
                    mIvTeamLogoLeft.getBottom() - mToolbar.getBottom() : mDiffLogoY;
        }

        if (!TextUtils.isEmpty(mNoVsTitle_Bar.getText().toString()) && mNoVsTitle_Bar.getLeft() != 0) {
            mDiffNoVsLogoX = mDiffNoVsLogoX == 0 ?
                    mNoVsMatchLogo.getRight() - mNoVsTitle_Bar.getLeft() - 10 : mDiffNoVsLogoX;
        }
        // 关键点：让图片的圆心和Toolbar中心X轴对齐
        mDiffNoVsLogoY = mDiffNoVsLogoY == 0 ?
                mNoVsMatchLogo.getBottom() - mNoVsMatchLogo.getHeight()/2 - (mToolbar.getBottom() - mToolbar.getHeight()/2) : mDiffNoVsLogoY;

        if (!TextUtils.isEmpty(mNoVsTitle.getText().toString()) && mNoVsTitle.getLeft() != 0) {
            mDiffNoVsTitleY = mDiffNoVsTitleY == 0 ?
                    mNoVsTitle.getTop() - 10 : mDiffNoVsTitleY;
        }
        // Unlike the others, this is recomputed on every call.
        mDiffDropDownArrowX = mIvTeamLogoRightFinal.getRight() - mIvDropDown.getLeft();

        // The ended check wins if both flags are set.
        if (isMatchEnded) {
            mDiffScoreLeftX = mTvJoinLabel.getLeft()  - mTvScoreLeft.getRight()
                    + mToolbar.getContentInsetStart();
            mDiffScoreRightX = mTvJoinLabel.getRight()  - mTvScoreRight.getLeft()
                    + mToolbar.getContentInsetStart();
        } else if (isMatchLiving) {
            mDiffScoreLeftX = mLivingLayoutPlaceHolder.getLeft()  - mTvScoreLeft.getRight()
                    + mToolbar.getContentInsetStart();
            mDiffScoreRightX = mLivingLayoutPlaceHolder.getRight()  - mTvScoreRight.getLeft()
                    + mToolbar.getContentInsetStart();
        }
    }

    /**
     * getDimensionPixelOffset truncates each dimension to whole pixels.
     */
    public MDHeaderAppbarOffsetListener(Context context, View layoutBigScore,
                                        View ivDropDown, View tvDate,
                                        View tvToolBarMatchTeam,
                                        View endLayout,
                                        View livingLayoutPlaceHolder,
                                        TextView joinLabel, View seasonScore) {
        this.mLayoutBigScoreInfo = layoutBigScore;
        this.mIvDropDown = ivDropDown;
        this.mTvMatchDate = tvDate;
        this.mSeasonScore = seasonScore;
        this.mTvToolBarMatchTeam = tvToolBarMatchTeam;
        this.mEndLayout = endLayout;
        this.mLivingLayoutPlaceHolder = livingLayoutPlaceHolder;
        this.mTvJoinLabel = joinLabel;

        mCollapseLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_toolbar_team_logo_width);
        mCollapseLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_toolbar_team_logo_height);
        mExpandedLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_logo_width);
        mExpandedLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_logo_height);
        mdTabLayoutHeight = context.getResources().getDimensionPixelOffset(R.dimen.all_tab_layout_height);

        mCollapseNoVsLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_width_co);
        mCollapseNoVsLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_height_co);
        mExpandedNoVsLogoWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_width);
        mExpandedNoVsLogoHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_detail_header_team_novslogo_height);
    }

    public void setMatchEnded(boolean matchEnded) {
        isMatchEnded = matchEnded;
    }

    public void setMatchLiving(boolean matchLiving) {
        isMatchLiving = matchLiving;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public void setToolbars(CollapsingToolbarLayout collapsingToolBar, Toolbar toolbar) {
        this.mCollapseToolBar = collapsingToolBar;
        this.mToolbar = toolbar;
    }

    public void setFinalTeamLogo(View teamLogoLeft, View teamLogoRight) {
        this.mIvTeamLogoLeftFinal = teamLogoLeft;
        this.mIvTeamLogoRightFinal = teamLogoRight;
    }

    public void setTeamLogo(View expandLeft, View expandRight) {
        this.mIvTeamLogoLeft = expandLeft;
        this.mIvTeamLogoRight = expandRight;
    }

    public void setScoreView(TextView scoreLeft, TextView scoreRight) {
        this.mTvScoreLeft = scoreLeft;
        this.mTvScoreRight = scoreRight;
    }


    public void setLivingView(TextView livingLabel, TextView livingTime) {
        this.mTvLivingLabel = livingLabel;
        this.mTvLivingTime = livingTime;
    }

    public void setNoVsDate(TextView date, TextView title, View noVsMatchLogo, TextView novsTitle_Bar) {
        this.mNoVsDate = date;
        this.mNoVsTitle = title;
        this.mNoVsMatchLogo = noVsMatchLogo;
        this.mNoVsTitle_Bar = novsTitle_Bar;
    }


    /**
     * 随 AppBarLayout 的滚动偏移，联动头部各 View 的透明度、缩放、平移及字号。
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so
        // scrolled runs from 0 up to the total scroll range.
        int scrolled = -verticalOffset;

        // Sets the swipe flags for children at the two scroll limits; between them, no swipe event
        // is posted.
        if (scrolled >= appBarLayout.getTotalScrollRange()) {
            EventBus.getDefault().post(new EventMdChildCanDoSwipe(false, true));
            isBetweenExpandAndCollapse = false;
            isCollapsed = true;
        } else if (scrolled <= 0) {

            EventBus.getDefault().post(new EventMdChildCanDoSwipe(true, false));
            isBetweenExpandAndCollapse = false;
            isCollapsed = false;

            // 首次完全展开时计算各差值
            if (!isPrepared) {
                // Measured only here, so positions are read in the expanded state that every diff
                // assumes.
                calculateDiffValue();
                isPrepared = true;
            }
        } else if (!isBetweenExpandAndCollapse) {
            isBetweenExpandAndCollapse = true;
        }

        oldOffset = verticalOffset;

        // 通知剩余可滚动距离
        if (isPrepared) {
            // Remaining range is total plus offset: total 500 at offset -200 gives 300.
            EventBus.getDefault().post(new EventMdAppbarOffset(appBarLayout.getTotalScrollRange() + verticalOffset, mdTabLayoutHeight * 2));
        }
        // Before preparation the diffs are still 0, so no view is touched.
        if (mIvDropDown != null && isPrepared) {
            // Fades over the first half of the range: with a total of 500, scrolled 250 gives 1 -
            // 500/500 = 0.
            float alpha = 1.0f - ((2 * scrolled) / (appBarLayout.getTotalScrollRange() * 1.0f));


            mTvMatchDate.setAlpha(alpha);
            mSeasonScore.setAlpha(alpha);
            mNoVsDate.setAlpha(alpha);
            mTvToolBarMatchTeam.setAlpha(alpha);

            // Fades over half of mDiffBigScoreLayoutY rather than half the full range.
            mLayoutBigScoreInfo.setAlpha(1.0f - ((2 * scrolled) / (mDiffBigScoreLayoutY * 1.0f)));

            mNoVsTitle.setAlpha(1.0f - ((2 * scrolled) / (mDiffBigScoreLayoutY * 1.0f)));


            // Scroll locus
            float offsetPercent = 1.0f * scrolled / (appBarLayout.getTotalScrollRange() * 1.0f);

            // 箭头展开部分动画
            mIvDropDown.setTranslationX(mDiffDropDownArrowX * offsetPercent);

            // Logo 缩放动画
            float currentLogoWidth = mExpandedLogoWidth + offsetPercent * (mCollapseLogoWidth - mExpandedLogoWidth);
            // Linear interpolation: expanded 80, collapsed 40 and 0.5 give 60, so the scale is
            // 0.75.
            float currentLogoHeight = mExpandedLogoHeight + offsetPercent * (mCollapseLogoHeight - mExpandedLogoHeight);

            float scaleX = currentLogoWidth / mExpandedLogoWidth;
            float scaleY = currentLogoHeight / mExpandedLogoHeight;
            // An expanded size of 0 would divide by zero; scale 1 leaves the logo unscaled.
            if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) {
                scaleX = 1.0f;
            }
            if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) {
                scaleY = 1.0f;
            }
            mIvTeamLogoLeft.setScaleX(scaleX);
            mIvTeamLogoLeft.setScaleY(scaleY);
            mIvTeamLogoRight.setScaleX(scaleX);
            mIvTeamLogoRight.setScaleY(scaleY);
            // The title in the bar shows only at full collapse, and the header title shows at
            // every other offset.
            if (offsetPercent >= 1) {
                mNoVsTitle.setVisibility(View.INVISIBLE);
                mNoVsTitle_Bar.setVisibility(View.VISIBLE);
            } else {
                mNoVsTitle.setVisibility(View.VISIBLE);
                mNoVsTitle_Bar.setVisibility(View.INVISIBLE);
            }

            // VS 图标缩放
            float currentNoVsLogoWidth = mExpandedNoVsLogoWidth + offsetPercent * (mCollapseNoVsLogoWidth - mExpandedNoVsLogoWidth);
            float currentNoVsLogoHeight = mExpandedNoVsLogoHeight + offsetPercent * (mCollapseNoVsLogoHeight - mExpandedNoVsLogoHeight);
            // Any IllegalArgumentException from setScale is swallowed, leaving the VS logo's
            // previous scale.
            try {
                mNoVsMatchLogo.setScaleX(currentNoVsLogoWidth / mExpandedNoVsLogoWidth);
                mNoVsMatchLogo.setScaleY(currentNoVsLogoHeight / mExpandedNoVsLogoHeight);
            } catch (IllegalArgumentException e) {
            }


            // Logo、VS 图标平移，限制平移量防止偏移过多
            int logoScrolled = scrolled / 2 > mDiffLogoY ? mDiffLogoY : (scrolled / 2);
            float m = (logoScrolled) / (mDiffLogoY * 1.0f);
            mIvTeamLogoLeft.setTranslationX(mDiffLogoLeftX * m);
            mIvTeamLogoRight.setTranslationX(mDiffLogoRightX * m);

            // Moves up in step with offsetPercent until the centres line up at full collapse.
            mNoVsMatchLogo.setTranslationY(-offsetPercent * mDiffNoVsLogoY);

            if (isMatchEnded) {
                mTvScoreLeft.setTranslationX(mDiffScoreLeftX * m);
                mTvScoreRight.setTranslationX(mDiffScoreRightX * m);
                // The join label appears once the scores are at least 90% of the way to their
                // targets.
                mTvJoinLabel.setVisibility(m >= 0.9 ? View.VISIBLE : View.INVISIBLE);
                // The ended layout fades with the date views.
                mEndLayout.setAlpha(alpha); // 复用上面的透明度
            } else {
                mTvJoinLabel.setVisibility(View.INVISIBLE);
                if (isMatchLiving) {
                    mTvScoreLeft.setTranslationX(mDiffScoreLeftX * m);
                    mTvScoreRight.setTranslationX(mDiffScoreRightX * m);

                    // setTextSize takes scaled pixels, so at m 1 scores shrink from 28 to 25 and
                    // the live labels shrink by 2.
                    mTvScoreLeft.setTextSize(28 - 3 * m);
                    mTvScoreRight.setTextSize(28 - 3 * m);
                    mTvLivingLabel.setTextSize(12 - 2 * m);
                    mTvLivingTime.setTextSize(16 - 2 * m);
                }
            }

        }
    }

    public void setVsMatch(boolean vsMatch) {
        isVsMatch = vsMatch;
    }
}
