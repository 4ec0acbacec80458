/*
 * Runs the screen where a user picks which of two teams will win a match and then sees how the
 * picks are split. The ExtraGuess passed through start() names the match and the teams. onResume
 * asks GuessPresenter for the guess detail until one arrives, and showGuessDetail then shows
 * either the two pick buttons or the result bars. A pick disables both buttons and submits through
 * the presenter, which reloads the detail afterwards so the screen redraws from the server's
 * state. The loading, no-data and network-error states swap between the progress bar, the content
 * layout and the empty layout.
 */
package com.tencent.nbagametime.ui.match.detail.guess;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.ExtraGuess;
import com.tencent.nbagametime.model.GuessDetailRes;
import com.tencent.nbagametime.ui.more.me.center.quiz.MyQuizActivity;

public class GuessActivity extends BaseActivity<GuessView, GuessPresenter> implements GuessView {

    @BindView(R.id.img_result_left)
    ImageView img_result_left;
    @BindView(R.id.img_result_right)
    ImageView img_result_right;
    @BindView(R.id.tv_result_leftpeople)
    TextView tvResultLeftpeople;
    @BindView(R.id.tv_result_rightpeople)
    TextView tvResultRightpeople;
    @BindView(R.id.tv_result_leftname)
    TextView tvResultLeftName;
    @BindView(R.id.tv_result_rightname)
    TextView tvResultRightName;
    @BindView(R.id.img_left_logo)
    NBAImageView mImgLeftLogo;
    @BindView(R.id.img_right_logo)
    NBAImageView mImgRightLogo;
    @BindView(R.id.layout_result)
    LinearLayout mLayoutResult;
    @BindView(R.id.tv_button_left)
    TextView mTvButtonLeft;
    @BindView(R.id.tv_button_right)
    TextView mTvButtonRight;
    @BindView(R.id.layout_button)
    RelativeLayout mLayoutButton;
    @BindView(R.id.img_close)
    ImageView mClose;
    @BindView(R.id.tv_myguess)
    TextView mTvmyguess;
    @BindView(R.id.tv_myguess_top)
    TextView mTvmyguessTop;
    @BindView(R.id.layout_content)
    RelativeLayout mContentLayout;
    @BindView(R.id.layout_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Match and team data from the launching intent. It is null when the extra is missing, and
     * then onResume never loads.
     */
    ExtraGuess guess;
    /**
     * Set by showGuessDetail. While it is null, every onResume reloads the detail; once it is set,
     * the detail is not fetched again on resume.
     */
    private GuessDetailRes guessDetail;
    @BindView(com.jalmetec.function.R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.leftWin)
    ImageView leftWin;
    @BindView(R.id.rightWin)
    ImageView rightWin;
    @BindView(R.id.rightGuess)
    TextView rightGuess;
    @BindView(R.id.leftGuess)
    TextView leftGuess;

    @Override
    protected GuessPresenter createPresenter() {
        return new GuessPresenter();
    }

    /**
     * This extra key must match the one read in onCreate.
     */
    public static void start(Context context, ExtraGuess guess) {
        Intent intent = new Intent(context, GuessActivity.class);
        intent.putExtra("match_guess_data", guess);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess);
        guess = getIntent().getParcelableExtra("match_guess_data");
        // Without match data the screen goes straight to the no-data state and registers no click
        // listeners, so only back navigation is left.
        if (guess == null) {
            hideLoading();
            return;
        }
        mImgLeftLogo.setOptions(4);
        mImgRightLogo.setOptions(4);
        mImgLeftLogo.loadImage(guess.leftTeamLogo);
        mImgRightLogo.loadImage(guess.rightTeamLogo);
        setOnClickListeners(mTvButtonLeft, mTvButtonRight, mClose, mTvmyguess);
        // The buttons layout starts visible and the result layout hidden, until the detail says
        // which one applies.
        mLayoutResult.setVisibility(View.GONE);
        mLayoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == mTvButtonLeft) {
            // Both buttons are disabled before submitting so a second tap cannot send another
            // pick. showButtons is the only place that makes them clickable again.
            mTvButtonLeft.setClickable(false);
            mTvButtonRight.setClickable(false);
            getPresenter().submitGuess(guess.mid, guess.leftTeamId);
        } else if (v == mTvButtonRight) {
            mTvButtonLeft.setClickable(false);
            mTvButtonRight.setClickable(false);
            getPresenter().submitGuess(guess.mid, guess.rightTeamId);
        } else if (v == mClose) {
            onBackPressed();
        } else if (v == mTvmyguess) {
            // Opens the quiz list and closes this screen behind it.
            MyQuizActivity.start(this, "返回");
            onBackPressed();
        }
    }


    /**
     * Shows the pick state. Each button gets its team name and a background rounded by 12dp in
     * that team's colour, and both winner markers are hidden. Team ids are parsed with
     * Integer.valueOf, so a non-numeric id throws NumberFormatException.
     */
    private void showButtons() {
        mLayoutResult.setVisibility(View.GONE);
        mLayoutButton.setVisibility(View.VISIBLE);
        leftWin.setVisibility(View.GONE);
        rightWin.setVisibility(View.GONE);
        GradientDrawable gradientDrawableMatchOffline = new GradientDrawable();
        int cornerPx = DensityUtil.dp2px(Utils.getContext(), 12);
        gradientDrawableMatchOffline.setCornerRadius(cornerPx);
        gradientDrawableMatchOffline.setColor(ColorUtil.getColor(activity, TeamIdConfig.getTeamColor(Integer.valueOf(guess.leftTeamId))));
        mTvButtonLeft.setBackground(gradientDrawableMatchOffline);
        mTvButtonLeft.setText(guess.leftTeamName);
        mTvButtonLeft.setClickable(true);

        GradientDrawable gradientDrawableMatchOn = new GradientDrawable();
        gradientDrawableMatchOn.setCornerRadius(cornerPx);
        gradientDrawableMatchOn.setColor(ColorUtil.getColor(activity, TeamIdConfig.getTeamColor(Integer.valueOf(guess.rightTeamId))));
        mTvButtonRight.setBackground(gradientDrawableMatchOn);
        mTvButtonRight.setText(guess.rightTeamName);
        mTvButtonRight.setClickable(true);
    }

    /**
     * Shows the result state: two bars split w_s, the screen width minus 60dp, in proportion to
     * the pick counts. For example, 30 left and 70 right picks give a rate of 0.3, so with a w_s
     * of 1000px the left bar is 300px and the right 700px. 3 and 97 picks give 0.03, which is
     * raised to 0.1, so the bars are 100px and 900px.
     */
    private void showResult(long leftCount, long rightCount) {
        mLayoutResult.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.GONE);

        int cornerPx = DensityUtil.dp2px(Utils.getContext(), 12);
        int w_s = ScreenUtil.getScreenWidth(Utils.getContext()) - DensityUtil.dp2px(Utils.getContext(), 60);
        GradientDrawable gradientDrawableMatchOffline = new GradientDrawable();
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. So
        // the left team's bar is rounded on its right side, and the right team's bar, set below,
        // on its left side.
        gradientDrawableMatchOffline.setCornerRadii(new float[]{0, 0, cornerPx, cornerPx, cornerPx, cornerPx, 0, 0});
        gradientDrawableMatchOffline.setColor(ColorUtil.getColor(activity, TeamIdConfig.getTeamColor(Integer.valueOf(guess.leftTeamId))));
        img_result_left.setImageDrawable(gradientDrawableMatchOffline);
        // With no picks at all the split is even. Otherwise the counts are summed as longs before
        // the float division.
        float rate = (leftCount == 0 && rightCount == 0) ? 0.5f : (float) leftCount / (float) (leftCount + rightCount);
        // keep both bars visible
        if (rate < 0.1) {
            rate = 0.1f;
        } else if (rate > 0.9) {
            rate = 0.9f;
        }

        int w_left = (int) (w_s * (rate));
        GradientDrawable gradientDrawableMatchOn = new GradientDrawable();
        gradientDrawableMatchOn.setCornerRadii(new float[]{cornerPx, cornerPx, 0, 0, 0, 0, cornerPx, cornerPx});
        gradientDrawableMatchOn.setColor(ColorUtil.getColor(activity, TeamIdConfig.getTeamColor(Integer.valueOf(guess.rightTeamId))));
        img_result_right.setImageDrawable(gradientDrawableMatchOn);
        tvResultLeftName.setText(guess.leftTeamName);
        tvResultRightName.setText(guess.rightTeamName);
        tvResultLeftpeople.setText(leftCount + "人");
        tvResultRightpeople.setText(rightCount + "人");
        animateResult(w_left, w_s);

    }

    /**
     * Both bars grow from zero together over 800 ms, and their end widths always add up to w_s.
     */
    private void animateResult(int w_left, int w_s) {
        //左侧动画
        ValueAnimator mAnimatorLeft = ValueAnimator.ofInt(0, w_left);
        mAnimatorLeft.setDuration(800);
        mAnimatorLeft.addUpdateListener(animation -> updateLeftWidth(animation));
        //右侧动画
        ValueAnimator mAnimatorRight = ValueAnimator.ofInt(0, w_s - w_left);
        mAnimatorRight.setDuration(800);
        mAnimatorRight.addUpdateListener(animation -> updateRightWidth(animation));
        //左侧+右侧同时动画
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(800);
        mAnimatorSet.playTogether(mAnimatorLeft, mAnimatorRight);
        mAnimatorSet.start();
    }

    private void updateLeftWidth(ValueAnimator valueAnimator) {
        int currentWidth = (int) valueAnimator.getAnimatedValue();

        // The animation can still tick after the view bindings are cleared, which sets this field
        // to null, so the update stops here.
        if (img_result_left == null) return;
        ViewGroup.LayoutParams layoutParams = img_result_left.getLayoutParams();
        layoutParams.width = currentWidth;
        img_result_left.setLayoutParams(layoutParams);
    }


    private void updateRightWidth(ValueAnimator valueAnimator) {
        int currentWidth = (int) valueAnimator.getAnimatedValue();

        if (img_result_right == null) return;
        ViewGroup.LayoutParams layoutParams = img_result_right.getLayoutParams();
        layoutParams.width = currentWidth;
        img_result_right.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean getThemeEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        // Only swaps the empty layout for the progress bar; the content layout keeps whatever
        // visibility it had.
        mEmptyLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guessDetail == null && guess != null) {
            getPresenter().loadGuessDetail(guess.mid);
        }
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mTvmyguess.setVisibility(View.GONE);
        mTvmyguessTop.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setOnClickListener(null);
        imgEmpty.setImageResource(R.drawable.nba_qmq_icon_wsj);
        tvEmpty.setText("无数据");
    }

    @Override
    public void showError() {
        mProgressBar.setVisibility(View.GONE);
        mTvmyguess.setVisibility(View.GONE);
        mTvmyguessTop.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        imgEmpty.setImageResource(R.drawable.nba_qmq_icon_wifi);
        tvEmpty.setText("当前网络不佳\n点击屏幕重新加载");
        mEmptyLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                getPresenter().loadGuessDetail(guess.mid);
            }
        });

    }

    /**
     * Called by showGuessDetail before it chooses between the pick layout and the result layout.
     */
    public void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mTvmyguessTop.setVisibility(View.VISIBLE);
        mTvmyguess.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the slide-out animation for every finish of this screen.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void showGuessDetail(GuessDetailRes guessDetail) {
        // Stored first so the next onResume does not reload the detail.
        this.guessDetail = guessDetail;
        showContent();
        // The buttons appear only when the user has not picked and the match has not started. In
        // every other case the result is shown, even when the user made no pick.
        if (guessDetail.isGuessed == 0 && guessDetail.isStart == 0) {
            showButtons();
        } else {
            showResult(guessDetail.leftParticipate, guessDetail.rightParticipate);
            // Winner and pick markers are matched by team id, so a winId that matches neither team
            // shows no winner marker.
            if (guessDetail.winId == guessDetail.leftId) {
                leftWin.setVisibility(View.VISIBLE);
            }
            if (guessDetail.winId == guessDetail.rightId) {
                rightWin.setVisibility(View.VISIBLE);
            }
            if (guessDetail.betTeamId == guessDetail.leftId) {
                leftGuess.setVisibility(View.VISIBLE);
            }
            if (guessDetail.betTeamId == guessDetail.rightId) {
                rightGuess.setVisibility(View.VISIBLE);
            }
        }
    }


}
