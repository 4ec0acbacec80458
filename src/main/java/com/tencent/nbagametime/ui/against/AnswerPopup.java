/*
 * Full-screen popup that lets the user pick a score for one matchup of a bracket and writes the
 * choice into the shared answer tree. showPredict must be called first, because it builds
 * answerBeans, which the selection and submit methods read. Row clicks arrive from outside through
 * selectAnswer. On OK, submitAnswer updates the chosen matchup, clears teams that no longer
 * advance from later rounds, moves the winner forward and refreshes the bracket adapter.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.model.event.EventClickPridict;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 竞猜页预测弹窗
 */

public class AnswerPopup extends RelativePopupWindow {

    private final Context context;

    RecyclerView recyclerView;
    TextView tvCancel;
    TextView tvOk;
    NBAImageView imgLeft;
    NBAImageView imgRight;
    TextView tvLeftName;
    TextView tvRightName;

    /**
     * Rebuilt on each showPredict. The same objects sit in items, so changing their selected flags
     * changes what the adapter draws.
     */
    private List<AnswerPopBean> answerBeans;

    private BaseRvAdapter adapter;
    private MyAgainstPresenter presenter;
    /**
     * Holds the live answer tree. submitAnswer mutates it in place rather than a copy.
     */
    private EventClickPridict eventData;
    private Items items = new Items();
    private AgainstAdapter againstAdapter;

    public AnswerPopup(Context context, MyAgainstPresenter presenter, AgainstAdapter againstAdapter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        this.againstAdapter = againstAdapter;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_against_answer, null);
        // 设置contentView
        setContentView(view);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window; being
        // transparent, it leaves the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = view.findViewById(R.id.rv_answer);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk = view.findViewById(R.id.tv_ok);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);
        tvLeftName = view.findViewById(R.id.tv_leftName);
        tvRightName = view.findViewById(R.id.tv_rightName);

        setupViews();
    }

    private void setupViews() {
        tvCancel.setOnClickListener(this::onCancelClick);
        tvOk.setOnClickListener(this::onOkClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRvAdapter(items);
        adapter.register(AnswerPopBean.class, new AnswerProvider());
        recyclerView.setAdapter(adapter);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        // With no matchup loaded, OK just closes the popup.
        if (eventData == null) {
            dismiss();
            return;
        }
        // The popup stays open until an option is chosen.
        if (getSelectedIndex() == -1) {
            ToastUtils.show( "请先选择一个答案");
            return;
        }
        submitAnswer();
        dismiss();
    }

    /**
     * 提交答案
     */
    private void submitAnswer() {
        int curRound = eventData.round;
        int groupIndex = eventData.group;

        // Stored goals must parse as integers; otherwise Integer.parseInt throws before anything
        // is changed.
        int oldLeftGoal = Integer.parseInt(eventData.answer.answers.get(curRound).get(groupIndex).leftGoal);
        int oldRightGoal = Integer.parseInt(eventData.answer.answers.get(curRound).get(groupIndex).rightGoal);
        int newLeftGoal = Integer.parseInt(answerBeans.get(getSelectedIndex()).goalBean.leftGoal);
        int newRightGoal = Integer.parseInt(answerBeans.get(getSelectedIndex()).goalBean.rightGoal);

        // 更新后续对阵
        if (oldLeftGoal > oldRightGoal && newRightGoal > newLeftGoal) { // 原来主队赢，现在客队赢
            String oldTeamId = eventData.answer.answers.get(curRound).get(groupIndex).leftId;
            final List<String> olds = new ArrayList<>();
            olds.add(oldTeamId);
            removeTeamFromNextRounds(eventData, olds, curRound, groupIndex);
        } else if (oldRightGoal > oldLeftGoal && newLeftGoal > newRightGoal) { // 原来客队赢，现在主队赢
            String oldTeamId = eventData.answer.answers.get(curRound).get(groupIndex).rightId;
            final List<String> olds = new ArrayList<>();
            olds.add(oldTeamId);
            removeTeamFromNextRounds(eventData, olds, curRound, groupIndex);
        }

        eventData.answer.answers.get(curRound).get(groupIndex).leftGoal = String.valueOf(newLeftGoal);
        eventData.answer.answers.get(curRound).get(groupIndex).rightGoal = String.valueOf(newRightGoal);
        // The options always have one side at 4 and the other below it, so there is never a tie
        // and the else branch means the right team won.
        if (newLeftGoal > newRightGoal) {
            AgainstUtil.advanceWinner(eventData.answer.answers, curRound,
                    groupIndex,
                    eventData.answer.answers.get(curRound).get(groupIndex).leftId);
        } else {
            AgainstUtil.advanceWinner(eventData.answer.answers, curRound,
                    groupIndex,
                    eventData.answer.answers.get(curRound).get(groupIndex).rightId);
        }
        // Called after the tree is updated so the bracket shows both the cleared slots and the
        // advanced winner.
        againstAdapter.refresh();
    }

    // 若主队被淘汰了，则小组赛后续所有用到主队的对阵主队信息，都换成客队
    private void removeTeamFromNextRounds(EventClickPridict eventData, List<String> olds, int currRoundIndex, int groupIndex) {
        // Matchup g of one round feeds slot g/2 of the next; for example, groups 2 and 3 both feed
        // group 1. Recursion stops after the last round.
        int nextRoundIndex = currRoundIndex + 1;
        if (nextRoundIndex >= eventData.answer.answers.size()) return;
        int nextGroupIndex = groupIndex / 2;
        String leftId = eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).leftId;
        String rightId = eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightId;
        // If the dropped team sits on the left, the right team moves into the left slot and the
        // right slot is emptied. Both goals are reset so the matchup has to be predicted again.
        if (olds.contains(leftId)) {
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).leftId =
                    eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightId;
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).leftGoal = "0";
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightId = ""; // 清空队伍
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightGoal = "0";
        } else if (olds.contains(rightId)) {
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).leftGoal = "0";
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightId = ""; // 清空队伍
            eventData.answer.answers.get(nextRoundIndex).get(nextGroupIndex).rightGoal = "0";
        }
        // Both teams of this matchup, as they were before this change, join the removal list. Any
        // later-round slot holding either of them is cleared on the next recursion step.
        olds.add(leftId);
        olds.add(rightId);
        removeTeamFromNextRounds(eventData, olds, nextRoundIndex, nextGroupIndex);
    }

    /**
     * Resets the list before filling it, so options from an earlier matchup never remain, and
     * scrolls back to the first option.
     */
    public void showPredict(EventClickPridict data, Map<String, GroupData.TeamData> teams) {
        items.clear();
        this.eventData = data;

        fillAnswerList(data, teams);
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every flag first, so at most one option is selected. position must be inside
     * answerBeans.
     */
    public void selectAnswer(int position) {
        for (AnswerPopBean bean : answerBeans) {
            bean.selected = false;
        }
        answerBeans.get(position).selected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first selected index, or -1 when none is selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < answerBeans.size(); i++) {
            if (answerBeans.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    private void fillAnswerList(EventClickPridict data, Map<String, GroupData.TeamData> teams) {

        answerBeans = new ArrayList<>();
        AnswerRes.Answer answer =
                data.answer.answers.get(data.round)
                        .get(data.group);

        // Both team ids must be keys in teams; a missing key returns null and the field access
        // throws.
        imgLeft.loadImage(teams.get(answer.leftId).badge);
        imgRight.loadImage(teams.get(answer.rightId).badge);
        tvLeftName.setText(teams.get(answer.leftId).name);
        tvRightName.setText(teams.get(answer.rightId).name);


        List<GoalPopBean> answers = new ArrayList<>();
        buildGoalOptions(answers, answer, data.mGroupData);
        for (GoalPopBean goalBean : answers) {
            answerBeans.add(new AnswerPopBean(goalBean, false));
        }
        items.addAll(answerBeans);
    }

    // 所有可猜比分情况
    private void buildGoalOptions(List<GoalPopBean> answers, AnswerRes.Answer answer, GroupData groupData) {
        // Each option has the winner on 4 and the loser on some count from that team's current
        // goal up to 3. For example, with current goals of 2 (left) and 1 (right), the list is
        // 4-1, 4-2, 4-3, then 2-4, 3-4.
        int baseKey = 4;
        int changeLeft = 0;
        int changeRight = 0;

        try {
            // An unparsable goal is logged and left at 0, which offers the full range from 0 to 3.
            changeLeft = Integer.parseInt(groupData.teamLeft.goal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            changeRight = Integer.parseInt(groupData.teamRight.goal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Options where the left team wins come first. A current goal of 4 or more gives no
        // options for that side.
        for (int i = changeRight; i < baseKey; i++) {
            GoalPopBean goalBean = new GoalPopBean(String.valueOf(baseKey), String.valueOf(i));
            answers.add(goalBean);
        }
        for (int i = changeLeft; i < baseKey; i++) {
            answers.add(new GoalPopBean(String.valueOf(i), String.valueOf(baseKey)));
        }
    }

    /**
     * Scores are kept as strings because they are copied straight into the answer model's string
     * goal fields.
     */
    static class GoalPopBean {
        String leftGoal;
        String rightGoal;

        public GoalPopBean(String left, String right) {
            leftGoal = left;
            rightGoal = right;
        }
    }

    /**
     * Wraps one score option with the selection flag the row binder reads.
     */
    static class AnswerPopBean {
        public GoalPopBean goalBean;
        public boolean selected;

        public AnswerPopBean(GoalPopBean goalBean, boolean selected) {
            this.goalBean = goalBean;
            this.selected = selected;
        }
    }

}
