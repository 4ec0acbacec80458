/*
 * Plain holder of a match guess summary: team ids, per-side participation counts as longs, and
 * winner, start and guessed values as ints.
 */
package com.tencent.nbagametime.model;

public class GuessDetailRes {
    public int leftId;
    public int rightId;
    public long leftParticipate;
    public long rightParticipate;
    public int winId;
    public int isStart;
    public int betTeamId;
    public int isGuessed;
}
