package com.tencent.nbagametime.model.beans;

/** A row of the team choice lists: a team, or a label row heading a group. */
public class LiveGame {
    private boolean label;

    public boolean isLabel() {
        return label;
    }
}
