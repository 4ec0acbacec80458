/*
 * Renders quiz entries from a list it shares with MyQuizActivity. Each row inflates quize_item and
 * shows the guess-outcome badge, match status, both team names, guessed winner, start time and
 * guess status; tapping it opens MatchDetailActivity for that match. The adapter never changes the
 * list and reads it only by position, so the owner must notify it after each change.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QuizListBean;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuizAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<QuizListBean.QuizBean> quizList;
    private final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a MyQuizHoler from
        // createHolder.
        bindHolder((MyQuizHoler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyQuizAdapter(Context context, List<QuizListBean.QuizBean> quizList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A given list is kept by reference, so the caller's later edits show after a notify call;
        // null is replaced by a private empty list.
        if (quizList != null) {
            this.quizList = quizList;
        } else {
            this.quizList = new ArrayList<>();
        }
    }

    public MyQuizHoler createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quize_item, parent, false);
        return new MyQuizHoler(view);
    }

    public void bindHolder(MyQuizHoler holer, int position) {
        QuizListBean.QuizBean quizBean = quizList.get(position);
        // guessResult 0 shows one badge text and background, 1 shows another, and any other value
        // hides the badge. Every branch sets visibility, so a recycled row never keeps the badge
        // state of its previous item.
        if (quizBean.guessResult == 0) {
            holer.mQuizStatus.setBackgroundResource(R.drawable.quiz_not);
            holer.mQuizStatus.setText("未猜中");
            holer.mQuizStatus.setVisibility(View.VISIBLE);
        } else if (quizBean.guessResult == 1) {
            holer.mQuizStatus.setText("猜中");
            holer.mQuizStatus.setVisibility(View.VISIBLE);
            holer.mQuizStatus.setBackgroundResource(R.drawable.quiz_ok);
        } else {
            holer.mQuizStatus.setVisibility(View.GONE);
            holer.mQuizStatus.setText("待开奖");
        }

        holer.mStatus.setText(quizBean.matchStatus);
        holer.mLeftTeam.setText(quizBean.leftName);
        holer.mRightTeam.setText(quizBean.rightName);
        holer.mMatchTeam.setText("竞猜" + quizBean.guessTeam + "赢");
        // Date and hour are joined with a single space into one line.
        String time = quizBean.startDate + " " + quizBean.startHour;
        holer.mMatchTime.setText(time);
        holer.mGuessStatus.setText(quizBean.guessStatus);
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // row opens the match it currently shows.
        holer.itemView.setOnClickListener(v -> openMatchDetail(quizBean, v));
    }

    private static void openMatchDetail(QuizListBean.QuizBean quizBean, View v) {
        // Passes only the match id and the two team names; the other string arguments are empty.
        MatchDetailActivity.start(v.getContext(), quizBean.matchId, "", "", quizBean.leftName, quizBean.rightName, "");
    }

    @Override
    public int getItemCount() {
        return quizList.size();
    }

    static class MyQuizHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.quiz_status)
        TextView mQuizStatus;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.team_left)
        TextView mLeftTeam;
        @BindView(R.id.team_right)
        TextView mRightTeam;
        @BindView(R.id.match_time)
        TextView mMatchTime;
        @BindView(R.id.match_team)
        TextView mMatchTeam;
        @BindView(R.id.guess_status)
        TextView mGuessStatus;

        public MyQuizHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
