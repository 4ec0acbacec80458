/*
 * Drives a four-round bracket view whose rounds hold 8, 4, 2 and 1 matchups. It checks the round
 * data, works out from each matchup's goal strings whether it has not started, is in progress or
 * has ended, and restyles the adapter's item and center view holders to match. A second structure
 * of the same shape holds answers: initAnswers builds it blank, syncAnswers copies server results
 * into it, and propagateWinner or advanceWinner move a matchup winner into slot index/2 of the
 * next round. Goals are strings parsed with Integer.valueOf, and a goal of exactly "4" on either
 * side counts as finished. Card-flip and slide-in animation helpers sit alongside the styling
 * code.
 */
package com.tencent.nbagametime.ui.against;

import android.animation.Animator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.ui.widget.Rotatable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers with no fields of its own. Colors come through the application context
 * returned by Utils.getContext().
 */
public class AgainstUtil {
    /**
     * Values returned by getMatchState. NOT_START covers a missing team and a 0-0 score, END means
     * either side has "4", and IN covers everything else.
     */
    enum MATCH_STATE {
        NOT_START,
        IN,
        END,
    }

    /**
     * Values returned by getGoalState, from an integer comparison of teamLeft.goal with
     * teamRight.goal.
     */
    enum GOAL_STATE {
        LEFT_LEAD,
        RIGHT_LEAD,
        EQUAL,
    }

    /**
     * The winner of group g moves on to group g/2 of the next round, into its first empty slot (left
     * first, as removeTeamFromNextRounds keeps it). Nothing moves on from the last round.
     */
    public static void advanceWinner(List<List<AnswerRes.Answer>> rounds, int round, int group, String winnerId) {
        // With four rounds, round 3 is the last one, so its winner is not copied anywhere.
        if (round + 1 >= rounds.size()) return;
        // Two neighbouring groups feed one group of the next round. For example, groups 4 and 5 of
        // round 0 both feed group 2 of round 1.
        AnswerRes.Answer next = rounds.get(round + 1).get(group / 2);
        // A null, empty or "0" left id counts as a free left slot.
        if (android.text.TextUtils.isEmpty(next.leftId) || "0".equals(next.leftId)) {
            next.leftId = winnerId;
        } else if (!winnerId.equals(next.leftId)) {
            next.rightId = winnerId;
        }
    }

    /**
     * Returns true only for exactly four non-empty rounds whose sizes match getRoundMatchCount (8,
     * 4, 2, 1) and that hold no null entries. The first problem found shows a toast and returns
     * false, so later problems are not reported.
     */
    public static boolean checkRounds(List<List<GroupData>> rounds) {
        if (ListUtil.isEmpty(rounds)) {
            ToastUtils.show("against data null");
            return false;
        }

        // The round count is fixed at four, matching the four counts in getRoundMatchCount and the
        // four lists built by initAnswers.
        if (rounds.size() != 4) {
            ToastUtils.show("round size error");
            return false;
        }

        for (int i = 0; i < rounds.size(); i++) {
            if (ListUtil.isEmpty(rounds.get(i))) {
                ToastUtils.show("round data null");
                return false;
            }

            for (int j = 0; j < rounds.get(i).size(); j++) {
                // Sizes are compared with the expected count for the round index. For example,
                // round 2 must hold exactly 2 entries, or the toast reads "round2 item count
                // error".
                if (rounds.get(i).size() != getRoundMatchCount(i)) {
                    ToastUtils.show("round" + i + " item count error");
                    return false;
                }

                // A null matchup would crash the styling code, which reads its team fields
                // directly.
                if (rounds.get(i).get(j) == null) {
                    ToastUtils.show("round" + i + " item +" + j + "+ data error");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Sets up a flip card on the view's targetView, with frontView and backView as its two faces.
     * Only the center card accepts touch. When continueAnim is set, touch is turned off and a
     * 180-degree flip is posted after the delay. The flip's end callback turns touch back on for
     * the center card.
     */
    public static void addRotateAnimation(View view, boolean isCenter, boolean continueAnim, boolean continueMatch, long delay, Rotatable.RootViewClickListner clickListner) {
        // The camera distance is two thirds of the screen width, using integer division before the
        // float cast. For example, 1080 px gives 1080*2/3 = 720.
        Rotatable rotatable = new Rotatable.Builder(view.findViewById(R.id.targetView))
                .sides(R.id.frontView, R.id.backView)
                .direction(2)
                .rootViewClickListener(clickListner)
                .cameraDistance((float) (ScreenUtil.getScreenWidth(Utils.getContext()) * 2 / 3))
                .build();
        rotatable.setTouchEnable(isCenter);

        Log.d("Leo", "addRotateAnimation: " + isCenter +"-"+continueAnim+
        "-");

        if (continueAnim) {
            if (view == null) {
                return;
            }
            // Touch stays off while a flip is pending, so the user cannot start a second rotation
            // before the scheduled one ends.
            rotatable.setTouchEnable(false);
            // Continuing into the next matchup adds 800 ms to the delay. For example, a delay of
            // 200 gives 1000 ms when continueMatch is true and 200 ms when it is false.
            long totalDelay = continueMatch ? delay + 800L : delay;
            view.postDelayed(() -> AgainstUtil.startRotateAnimation(rotatable, isCenter), totalDelay);
        }
    }

    /**
     * Rotates the card 180 degrees over 500 ms, using the same direction value 2 as the builder.
     * Only onAnimationEnd restores the touch flag, so a cancelled flip leaves touch turned off.
     */
    private static void startRotateAnimation(Rotatable rotatable, boolean isCenter) {
        rotatable.rotate(2, 180f, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotatable.setTouchEnable(isCenter);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Adds an attach listener that slides the view down into place each time it is attached to a
     * window while flag is true. This method does not remove the listener, and each call adds
     * another one, so the slide can replay on later attaches of a reused view.
     */
    public static void animateSlideDown(View view, boolean flag) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (flag) {
                    // The view starts 200 px above its layout position and moves to offset 0 over
                    // 600 ms, speeding up as it goes.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, -200, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    // Because the animation ends at offset 0, not keeping the final state causes
                    // no visible jump when it finishes.
                    animation.setFillAfter(false);
                    animation.setDuration(600);
                    view.startAnimation(animation);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Mirrors animateSlideDown, but the view starts 200 px below its position and rises into
     * place. The listener is again kept for every later attach.
     */
    public static void animateSlideUp(View view, boolean flag) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (flag) {
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 200, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setFillAfter(false);
                    animation.setDuration(600);
                    view.startAnimation(animation);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Sets the child's height from its width in a 126:90 ratio using integer arithmetic. For
     * example, a width of 252 gives a height of 180. This only gives a real size when the width is
     * a pixel value. MATCH_PARENT (-1) gives 0, and WRAP_CONTENT (-2) gives -180/126 = -1.
     */
    public static void setAspectHeight(View view, int id) {
        ViewGroup.LayoutParams params = view.findViewById(id).getLayoutParams();
        params.height = params.width * 90 / 126;
        view.findViewById(id).setLayoutParams(params);
    }

    /**
     * getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to keep the same unit.
     * For example, 30 px times 1.2 gives 36 px. Calling it again on the same view multiplies the
     * size again.
     */
    public static void scaleTextSize(View view, BigDecimal f, int id) {
        float oldSize = ((TextView) view.findViewById(id)).getTextSize();
        ((TextView) view.findViewById(id)).setTextSize(TypedValue.COMPLEX_UNIT_PX, new BigDecimal(oldSize).multiply(f).floatValue());
    }

    public static void scaleViewWidth(View view, BigDecimal f, int id) {
        ViewGroup.LayoutParams oldParams = view.findViewById(id).getLayoutParams();
        // intValue drops the fraction. For example, 101 times 0.85 is 85.85, which becomes 85.
        // Special negative widths are multiplied just like pixel values.
        oldParams.width = new BigDecimal(oldParams.width).multiply(f).intValue();
        view.findViewById(id).setLayoutParams(oldParams);
    }

    /**
     * Styles a bracket item from the real result. A matchup that has not started gets a plain
     * style on both sides. During play the leader is green and the other side is dimmed, and a tie
     * puts a grey hollow frame on the item. Once it has ended, the winner is red or blue depending
     * on isQualifiedSlot and the loser is dimmed. Only the tie branch sets itemView's background,
     * so the other branches leave whatever a reused holder had.
     */
    public static void applyItemViewState(AgainstAdapter.ItemViewHolder holder, GroupData groupData, int group, int groupItem) {
        switch (getMatchState(groupData)) {
            case NOT_START: {
                applyUnselectedStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft);
                applyUnselectedStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal, groupData.teamRight);
                break;
            }
            case IN: {
                // getGoalState is safe to call here because IN means both teams passed
                // isValidTeam, which turns an empty goal into "0".
                if (getGoalState(groupData) == GOAL_STATE.LEFT_LEAD) {
                    applyGreenStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
                    applyLoseStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
                } else if (getGoalState(groupData) == GOAL_STATE.RIGHT_LEAD) {
                    applyGreenStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
                    applyLoseStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.item_against_grey_hollow_bg);
                    applyEqualStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal, false);
                    applyEqualStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal, true);
                }
                break;
            }
            // The else branch covers both RIGHT_LEAD and EQUAL, so an ended match with equal goals
            // styles the right team as the winner.
            case END: {
                if (getGoalState(groupData) == GOAL_STATE.LEFT_LEAD) {
                    applyRoundResultStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal, group, groupItem);
                    applyLoseStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
                } else {
                    applyRoundResultStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal, group, groupItem);
                    applyLoseStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
                }
                break;
            }
        }
    }


    /**
     * Styles the center card, which has no rank badges. A matchup that has not started drops both
     * backgrounds. During play the leader gets a green frame and the other side is cleared, and a
     * tie puts a grey background on both sides. After the end, the winner takes a west or east
     * color from its team's part field.
     */
    public static void applyCenterViewState(AgainstAdapter.ItemCenterViewHolder holder, GroupData groupData) {
        switch (getMatchState(groupData)) {
            case NOT_START: {
                resetTeamStyle(holder.leftTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft);
                resetTeamStyle(holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamRight);
                break;
            }
            case IN: {
                if (getGoalState(groupData) == GOAL_STATE.LEFT_LEAD) {
                    // With isLeft true, the left layout turns green and the right layout is
                    // cleared. clearCenterBackground then clears the right layout again and sets
                    // the right team's texts to dark blue.
                    applyCenterGreenHighlight(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, true, groupData.teamLeft);
                    clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamRight, true);
                } else if (getGoalState(groupData) == GOAL_STATE.RIGHT_LEAD) {
                    applyCenterGreenHighlight(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, false, groupData.teamRight);
                    clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, false);
                } else {
                    applyGreyStyle(holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal);
                    applyGreyStyle(holder.leftTeamLayout, holder.leftTeamName, holder.leftTeamGoal);
                }
                break;
            }
            case END: {
                if (getGoalState(groupData) == GOAL_STATE.LEFT_LEAD) {
                    // applyConferenceColors sets both layouts, so the following
                    // clearCenterBackground call only repeats the background reset on the losing
                    // side and recolors the losing texts.
                    applyConferenceColors(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, true);
                    clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamRight, true);
                } else {
                    applyConferenceColors(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamRight, false);
                    clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, false);
                }
                break;
            }
        }
    }

    /**
     * Does nothing unless hasMyPrediction holds. The predicted goals are compared as integers and
     * the side with more goals gets the win style. A tie goes to the right side. A goal string
     * that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public static void highlightPredictedWinner(AgainstAdapter.ItemViewHolder holder, GroupData groupData) {
        if (hasMyPrediction(groupData)) {
            if (Integer.valueOf(groupData.teamLeftMyPredict.goal) > Integer.valueOf(groupData.teamRightMyPredict.goal)) {
                applyWinStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
                applyLoseStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);

            } else {
                applyWinStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
                applyLoseStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
            }
        }
    }

    /**
     * Makes all four texts visible before styling, so a prediction is always shown even if the
     * texts were hidden earlier.
     */
    public static void highlightCenterPredictedWinner(AgainstAdapter.ItemCenterViewHolder holder, GroupData groupData) {
        if (hasMyPrediction(groupData)) {
            holder.leftTeamName.setVisibility(View.VISIBLE);
            holder.leftTeamGoal.setVisibility(View.VISIBLE);
            holder.rightTeamName.setVisibility(View.VISIBLE);
            holder.rightTeamGoal.setVisibility(View.VISIBLE);
            if (Integer.valueOf(groupData.teamLeftMyPredict.goal) > Integer.valueOf(groupData.teamRightMyPredict.goal)) {
                applyWinTextStyle(holder.leftTeamName, holder.leftTeamGoal);
                // clearCenterBackground never reads its teamData argument, so passing teamLeft
                // here and in the else branch does not change the result.
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamLeft, true);
            } else {
                applyWinTextStyle(holder.rightTeamName, holder.rightTeamGoal);
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, false);
            }
        }
    }

    /**
     * Overlays the user's answer on a bracket item, unless the real matchup has ended, in which
     * case the styling from applyItemViewState stays. A finished answer styles its winner.
     * Otherwise both sides are reset and any side without a team is dimmed.
     */
    public static void applyAnswerState(AgainstAdapter.ItemViewHolder holder, GroupData groupData, int group, int groupItem, AnswerRes.Answer answer) {
        if (getMatchState(groupData) == MATCH_STATE.END) {
            return;
        }

        // isAnswerFinished has already checked that both goals are non-empty, so the parsing below
        // does not see empty strings.
        if (isAnswerFinished(answer)) {
            // Equal goals fall to the else branch, making the right side the winner.
            if (Integer.valueOf(answer.leftGoal) > Integer.valueOf(answer.rightGoal)) {
                applyWinStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
                applyLoseStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
            } else {
                applyWinStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
                applyLoseStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
            }
        } else {
            // The reset happens before the null check, so a null answer still clears styling left
            // over on a reused holder.
            resetItemStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
            resetItemStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);

            if (answer == null) {
                return;
            }

            // An empty or "0" id means no team has moved into this side of the slot yet.
            if (TextUtils.isEmpty(answer.leftId) || TextUtils.equals(answer.leftId, "0")) {
                applyLoseStyle(holder.leftLayout, holder.leftRankNo, holder.leftTeamName, holder.leftTeamGoal);
            }

            if (TextUtils.isEmpty(answer.rightId) || TextUtils.equals(answer.rightId, "0")) {
                applyLoseStyle(holder.rightLayout, holder.rightRankNo, holder.rightTeamName, holder.rightTeamGoal);
            }

            if (!TextUtils.isEmpty(answer.leftId) && !TextUtils.isEmpty(answer.rightId) && !TextUtils.isEmpty(answer.leftGoal) && !TextUtils.isEmpty(answer.rightGoal)
                    && Integer.valueOf(answer.leftGoal) <= Integer.valueOf(answer.rightGoal)) {
                Integer.valueOf(answer.leftGoal).intValue();
                Integer.valueOf(answer.rightGoal).intValue();
            }
        }
    }


    /**
     * Does the same for the center card. It returns early for ended matchups, styles the winner of
     * a finished answer, and otherwise resets both sides and clears any side without a team.
     */
    public static void applyCenterAnswerState(AgainstAdapter.ItemCenterViewHolder holder, GroupData groupData, AnswerRes.Answer answer) {
        if (getMatchState(groupData) == MATCH_STATE.END) {
            return;
        }

        if (isAnswerFinished(answer)) {
            if (Integer.valueOf(answer.leftGoal) > Integer.valueOf(answer.rightGoal)) {
                applyWinTextStyle(holder.leftTeamName, holder.leftTeamGoal);
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamLeft, true);
            } else {
                applyWinTextStyle(holder.rightTeamName, holder.rightTeamGoal);
                // isLeft is true here even though the right side won. clearCenterBackground
                // therefore clears the right layout background and recolors the left team's texts.
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, true);
            }
        } else {
            resetCenterTextStyle(holder.leftTeamName, holder.leftTeamGoal);
            resetCenterTextStyle(holder.rightTeamName, holder.rightTeamGoal);

            if (answer == null) {
                return;
            }

            // For both empty-slot checks, isLeft is true, so the right layout background is
            // cleared. Only the text colors differ between the two sides.
            if (TextUtils.isEmpty(answer.leftId) || TextUtils.equals(answer.leftId, "0")) {
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.leftTeamName, holder.leftTeamGoal, groupData.teamLeft, true);
            }

            if (TextUtils.isEmpty(answer.rightId) || TextUtils.equals(answer.rightId, "0")) {
                clearCenterBackground(holder.leftTeamLayout, holder.rightTeamLayout, holder.rightTeamName, holder.rightTeamGoal, groupData.teamLeft, true);
            }

            if (!TextUtils.isEmpty(answer.leftId) && !TextUtils.isEmpty(answer.rightId) && !TextUtils.isEmpty(answer.leftGoal) && !TextUtils.isEmpty(answer.rightGoal)
                    && Integer.valueOf(answer.leftGoal) <= Integer.valueOf(answer.rightGoal)) {
                Integer.valueOf(answer.leftGoal).intValue();
                Integer.valueOf(answer.rightGoal).intValue();
            }
        }
    }

    /**
     * Returns true only when both goals are non-empty and at least one is exactly the string "4".
     * For example, "4"/"2" gives true, "3"/"2" gives false, and "04"/"1" gives false because
     * strings are compared, not numbers.
     */
    public static boolean isAnswerFinished(AnswerRes.Answer answer) {
        if (answer == null) {
            return false;
        }

        if (TextUtils.isEmpty(answer.leftGoal) || TextUtils.isEmpty(answer.rightGoal)) {
            return false;
        }

        if (TextUtils.equals(answer.leftGoal, "4") || TextUtils.equals(answer.rightGoal, "4")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when both predictions exist with non-empty goals that are not both "0". For
     * example, "0"/"0" gives false, while "0"/"4" and "3"/"1" give true. The method throws if
     * groupData itself is null.
     */
    public static boolean hasMyPrediction(GroupData groupData) {
        if (groupData.teamLeftMyPredict != null
                && groupData.teamRightMyPredict != null
                && !TextUtils.isEmpty(groupData.teamLeftMyPredict.goal)
                && !TextUtils.isEmpty(groupData.teamRightMyPredict.goal)
        ) {
            if (!TextUtils.equals(groupData.teamLeftMyPredict.goal, "0") || !TextUtils.equals(groupData.teamRightMyPredict.goal, "0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets seven properties on one side: an orange frame, an orange rank badge with white text, a
     * bold dark-blue name and a bold orange goal. resetItemStyle undoes all seven, while
     * applyLoseStyle leaves the rank badge and name typeface as they were.
     */
    private static void applyWinStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal) {
        leftLayout.setBackgroundResource(R.drawable.item_against_orange_hollow_bg);
        leftRankNo.setBackgroundResource(R.drawable.item_against_orange_bg);
        leftRankNo.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
        leftTeamName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        leftTeamName.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamGoal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorOrange));
    }

    /**
     * The center card has no rank badge, so the orange badge is drawn behind the goal text
     * instead.
     */
    private static void applyWinTextStyle(TextView name, TextView goal) {
        goal.setBackgroundResource(R.drawable.item_against_orange_bg);
        goal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
        name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        name.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        goal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Sets only the layout background and the goal's color and typeface. The rank badge and the
     * name keep whatever style a reused holder had before.
     */
    private static void applyUnselectedStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal, GroupData.TeamData teamData) {
        leftLayout.setBackgroundResource(R.drawable.item_against_white_bg);
        // Returns the same light grey whatever team is passed in.
        leftTeamGoal.setTextColor(getLightGreyColor(teamData));
        leftTeamGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * A resource id of 0 removes the background.
     */
    private static void resetTeamStyle(View layout, TextView name, TextView goal, GroupData.TeamData teamData) {
        layout.setBackgroundResource(0);
        name.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        goal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
    }


    /**
     * Changes only the frame and the goal color, and leaves the other texts as they are.
     */
    private static void applyGreenStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal) {
        leftLayout.setBackgroundResource(R.drawable.item_against_green_hollow_bg);
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorGreen));
    }

    /**
     * The boolean chooses which layout gets the green frame and clears the other one. Only the
     * goal TextView passed in is recolored, to green.
     */
    private static void applyCenterGreenHighlight(View leftTeamLayout, View rightTeamLayout, TextView textView, TextView leftTeamGoal, boolean isLeft, GroupData.TeamData teamData) {
        if (isLeft) {
            leftTeamLayout.setBackgroundResource(R.drawable.item_against_green_hollow_bg);
            rightTeamLayout.setBackgroundResource(0);
        } else {
            leftTeamLayout.setBackgroundResource(0);
            rightTeamLayout.setBackgroundResource(R.drawable.item_against_green_hollow_bg);
        }
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorGreen));
    }

    /**
     * Picks red when isQualifiedSlot holds and blue otherwise. For example, group 0 item 2 is red
     * and group 0 item 5 is blue.
     */
    private static void applyRoundResultStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal, int group, int groupItem) {
        leftLayout.setBackgroundResource(isQualifiedSlot(group, groupItem) ? R.drawable.item_against_red_hollow_bg : R.drawable.item_against_blue_hollow_bg);
        leftTeamGoal.setTextColor(isQualifiedSlot(group, groupItem) ? ColorUtil.getColor(Utils.getContext(), R.color.colorNBARed) : ColorUtil.getColor(Utils.getContext(), R.color.colorBlueHighLight));
    }


    /**
     * Any part other than "west", including null, gets the blue frame and the east color.
     * TextUtils.equals handles null without throwing.
     */
    private static void applyConferenceColors(View leftLayout, View rightTeamLayout, TextView leftTeamName, TextView leftTeamGoal, GroupData.TeamData teamData, boolean isLeft) {
        if (isLeft) {
            leftLayout.setBackgroundResource(TextUtils.equals(teamData.part, "west") ? R.drawable.item_against_red_hollow_bg : R.drawable.item_against_blue_hollow_bg);
            rightTeamLayout.setBackgroundResource(0);
        } else {
            leftLayout.setBackgroundResource(0);
            rightTeamLayout.setBackgroundResource(TextUtils.equals(teamData.part, "west") ? R.drawable.item_against_red_hollow_bg : R.drawable.item_against_blue_hollow_bg);
        }
        leftTeamName.setTextColor(ColorUtil.getColor(Utils.getContext(), TextUtils.equals(teamData.part, "west") ? R.color.colorWestWin : R.color.colorEastWin));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), TextUtils.equals(teamData.part, "west") ? R.color.colorWestWin : R.color.colorEastWin));
    }

    /**
     * Restores the neutral look on all seven properties that applyWinStyle sets, so a side can
     * safely go from winning back to blank.
     */
    private static void resetItemStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal) {
        leftLayout.setBackgroundResource(R.drawable.item_against_white_bg);
        leftRankNo.setBackgroundResource(R.drawable.item_against_white_bg);
        leftRankNo.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        leftTeamName.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
    }

    /**
     * Resets the colors and the goal typeface, but not the goal's orange badge or the name's bold
     * typeface set by applyWinTextStyle.
     */
    private static void resetCenterTextStyle(TextView name, TextView goal) {
        name.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        goal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        goal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
    }

    /**
     * Removes the frame and puts the goal in the lose color. It does not touch the rank badge.
     */
    private static void applyLoseStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal) {
        leftLayout.setBackgroundResource(0);
        leftTeamName.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorLoseTextColor));
    }

    /**
     * The flag names the side that keeps its background. true clears the right layout, and false
     * clears the left layout. The two TextViews passed in are set to dark blue in either case.
     */
    private static void clearCenterBackground(View leftTeamLayout, View rightTeamLayout, TextView textView, TextView leftTeamGoal, GroupData.TeamData teamData, boolean isLeft) {
        if (isLeft) {
            rightTeamLayout.setBackgroundResource(0);
        } else {
            leftTeamLayout.setBackgroundResource(0);
        }
        textView.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
    }

    /**
     * The background is set from a color resource rather than a drawable. The flag does not change
     * anything inside this method.
     */
    private static void applyEqualStyle(RelativeLayout leftLayout, TextView leftRankNo, TextView leftTeamName, TextView leftTeamGoal, boolean isLeft) {
        leftLayout.setBackgroundResource(R.color.trans);
        leftTeamGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorEqualTextColor));
    }

    /**
     * Gives a tied center side a solid grey background with dark-blue texts.
     */
    private static void applyGreyStyle(View leftTeamLayout, TextView textView, TextView leftTeamGoal) {
        leftTeamLayout.setBackgroundResource(R.drawable.item_against_grey_bg);
        textView.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
        leftTeamGoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
    }


    /**
     * Returns the light grey color resource.
     */
    private static int getLightGreyColor(GroupData.TeamData teamData) {
        return ColorUtil.getColor(Utils.getContext(), R.color.colorLightGrey);
    }

    /**
     * Parses both goals with Integer.valueOf, so an empty or non-numeric goal throws
     * NumberFormatException. Call it only after isValidTeam has replaced empty goals. For example,
     * "3" against "1" gives LEFT_LEAD.
     */
    public static GOAL_STATE getGoalState(GroupData groupData) {
        if (Integer.valueOf(groupData.teamLeft.goal) > Integer.valueOf(groupData.teamRight.goal)) {
            return GOAL_STATE.LEFT_LEAD;
        } else if (Integer.valueOf(groupData.teamLeft.goal) < Integer.valueOf(groupData.teamRight.goal)) {
            return GOAL_STATE.RIGHT_LEAD;
        } else {
            return GOAL_STATE.EQUAL;
        }
    }

    /**
     * Returns false for a null team, or for an empty or "0" id. It also changes the team: an empty
     * goal becomes "0".
     */
    public static boolean isValidTeam(GroupData.TeamData teamData) {
        if (teamData == null) {
            return false;
        }
        if (TextUtils.isEmpty(teamData.id)) {
            return false;
        }
        if (TextUtils.equals(teamData.id, "0")) {
            return false;
        }
        if (TextUtils.isEmpty(teamData.goal)) {
            // Putting "0" in place of an empty goal lets the 0-0 check in getMatchState and the
            // later Integer.valueOf calls in getGoalState work.
            teamData.goal = "0";
        }
        return true;
    }

    /**
     * The checks run in order. Team validity comes first, which also fills in empty goals. A 0-0
     * score is next, then a "4" on either side. For example, "0"/"0" gives NOT_START, "2"/"1"
     * gives IN, and "4"/"2" gives END.
     */
    public static MATCH_STATE getMatchState(GroupData groupData) {
        if (!isValidTeam(groupData.teamLeft) || !isValidTeam(groupData.teamRight)) {
            return MATCH_STATE.NOT_START;
        }

        if (TextUtils.equals(groupData.teamLeft.goal, "0") && TextUtils.equals(groupData.teamRight.goal, "0")
                ) {
            return MATCH_STATE.NOT_START;
        }

        // The values are compared as exact strings, so only a goal written as "4" ends the
        // matchup.
        if (TextUtils.equals(groupData.teamLeft.goal, "4") || TextUtils.equals(groupData.teamRight.goal, "4")) {
            return MATCH_STATE.END;
        }

        return MATCH_STATE.IN;
    }


    /**
     * Stops at the first matchup with a prediction. Empty lists give false.
     */
    public static boolean hasAnyPrediction(List<List<GroupData>> data) {
        for (List<GroupData> groupDataList : data) {
            for (GroupData groupData : groupDataList) {
                if (hasMyPrediction(groupData)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces answers with four new lists of 8, 4, 2 and 1 answers, the same counts as
     * getRoundMatchCount. This keeps answer indices lined up with round indices for syncAnswers.
     * All strings start as "", so isAnswerFinished gives false and the id checks see every slot as
     * empty.
     */
    public static void initAnswers(AnswerRes answerRes) {
        answerRes.answers = new ArrayList<>();

        List<AnswerRes.Answer> group8 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            AnswerRes.Answer answer = new AnswerRes.Answer();
            answer.leftId = "";
            answer.rightId = "";
            answer.leftGoal = "";
            answer.rightGoal = "";
            answer.againstMatchId = "";
            group8.add(answer);
        }
        answerRes.answers.add(group8);


        List<AnswerRes.Answer> group4 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            AnswerRes.Answer answer = new AnswerRes.Answer();
            answer.leftId = "";
            answer.rightId = "";
            answer.leftGoal = "";
            answer.rightGoal = "";
            answer.againstMatchId = "";
            group4.add(answer);
        }
        answerRes.answers.add(group4);

        List<AnswerRes.Answer> group2 = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AnswerRes.Answer answer = new AnswerRes.Answer();
            answer.leftId = "";
            answer.rightId = "";
            answer.leftGoal = "";
            answer.rightGoal = "";
            answer.againstMatchId = "";
            group2.add(answer);
        }
        answerRes.answers.add(group2);

        List<AnswerRes.Answer> group1 = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            AnswerRes.Answer answer = new AnswerRes.Answer();
            answer.leftId = "";
            answer.rightId = "";
            answer.leftGoal = "";
            answer.rightGoal = "";
            answer.againstMatchId = "";
            group1.add(answer);
        }
        answerRes.answers.add(group1);
    }

    /**
     * Indexes answers with the same i and j as rounds, so answers must be at least as large in
     * both dimensions. The shapes from initAnswers and checkRounds guarantee this, and otherwise
     * an IndexOutOfBoundsException is thrown. Each slot gets the matchup id. An ended matchup also
     * pushes its winner forward, and other matchups copy ids and goals as they are.
     */
    public static void syncAnswers(List<List<AnswerRes.Answer>> answers, List<List<GroupData>> rounds) {
        for (int i = 0; i < rounds.size(); i++) {
            for (int j = 0; j < rounds.get(i).size(); j++) {
                GroupData groupData = rounds.get(i).get(j);

                answers.get(i).get(j).againstMatchId = groupData.againstMatchId;

                // getMatchState runs first, which normalizes empty goals before getGoalState
                // parses them.
                if (getMatchState(groupData) == MATCH_STATE.END) {
                    if (getGoalState(groupData) == GOAL_STATE.LEFT_LEAD) {
                        // The else branch covers RIGHT_LEAD and EQUAL, so an ended tie sends the
                        // right team forward.
                        propagateWinner(answers, i, j, groupData.teamLeft.id);
                    } else {
                        propagateWinner(answers, i, j, groupData.teamRight.id);
                    }

                    answers.get(i).get(j).leftId = groupData.teamLeft.id;
                    answers.get(i).get(j).rightId = groupData.teamRight.id;
                    // An ended matchup keeps its ids but its goals become "0"/"0". For example, a
                    // real 4-2 result becomes ids with goals "0"/"0", so isAnswerFinished gives
                    // false for that slot.
                    answers.get(i).get(j).leftGoal = "0";
                    answers.get(i).get(j).rightGoal = "0";

                } else {
                    answers.get(i).get(j).leftId = groupData.teamLeft.id;
                    answers.get(i).get(j).rightId = groupData.teamRight.id;
                    answers.get(i).get(j).leftGoal = groupData.teamLeft.goal;
                    answers.get(i).get(j).rightGoal = groupData.teamRight.goal;
                }


            }
        }
    }

    /**
     * Does nothing in the last round, or when the winner already sits in either side of the next
     * slot. Otherwise it fills the left side if that is empty or "0", and the right side if not,
     * with goal "0". For example, the winner "12" of round 0 item 3 goes to round 1 item 1. If
     * that slot's left id is already "7", "12" becomes its right id.
     */
    public static void propagateWinner(List<List<AnswerRes.Answer>> answers, int group, int groupItem, String winner) {
        if (group + 1 >= answers.size()) {
            return;
        }

        List<AnswerRes.Answer> item = answers.get(group + 1);
        int nextItem = groupItem / 2;

        // These checks stop a winner that is propagated twice from taking both sides of the next
        // slot.
        if (TextUtils.equals(item.get(nextItem).leftId, winner)) {
            return;
        }

        if (TextUtils.equals(answers.get(group + 1).get(nextItem).rightId, winner)) {
            return;
        }

        if (TextUtils.isEmpty(answers.get(group + 1).get(nextItem).leftId) || TextUtils.equals(answers.get(group + 1).get(nextItem).leftId, "0")) {
            answers.get(group + 1).get(nextItem).leftId = winner;
            answers.get(group + 1).get(nextItem).leftGoal = "0";
        } else {
            answers.get(group + 1).get(nextItem).rightId = winner;
            answers.get(group + 1).get(nextItem).rightGoal = "0";
        }
    }


    /**
     * Gives the expected matchup count for round indices 0 to 3, which are 8, 4, 2 and 1. Any
     * other index gives 0.
     */
    public static int getRoundMatchCount(int group) {
        switch (group) {
            case 0: {
                return 8;
            }
            case 1: {
                return 4;
            }

            case 2: {
                return 2;
            }
            case 3: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }


    /**
     * Returns true for the first half of each of the first three rounds: round 0 items 0 to 3,
     * round 1 items 0 and 1, and round 2 item 0. Round 3 and any other round give false.
     */
    public static boolean isQualifiedSlot(int group, int groupItem) {
        if (group == 0 && groupItem < 4) {
            return true;
        }

        if (group == 0 && groupItem >= 4) {
            return false;
        }

        if (group == 1 && groupItem < 2) {
            return true;
        }

        if (group == 1 && groupItem >= 2) {
            return false;
        }

        if (group == 2 && groupItem < 1) {
            return true;
        }
        return false;
    }


}
