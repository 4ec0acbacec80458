/*
 * Quiz summary: participation, correct and wrong totals, and a list of QuizBean records of each
 * match's teams, guess, status and result.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class QuizListBean {
    public int totalParticipate;
    public int correct;
    public int wrong;
    public List<QuizBean> guessedList;

    public static class QuizBean {
        public String matchId;
        public String leftName;
        public String rightName;
        public String guessTeam;
        public String guessStatus;
        public String matchStatus;
        public int guessResult;
        public String startDate;
        public String startHour;
    }
}
