package com.tencent.nbagametime.model;

import java.util.List;

/** A user's playoff bracket prediction: per round, per match-up, the picked teams and series scores. */
public class AnswerRes {
    public List<List<Answer>> answers;

    public static class Answer {
        public String againstMatchId;
        public String leftId;
        public String rightId;
        public String leftGoal;
        public String rightGoal;
    }
}
