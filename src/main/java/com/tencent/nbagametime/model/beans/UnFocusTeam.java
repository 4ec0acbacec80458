/*
 * Mutable holder that pairs an integer position with a FocusTeam. The constructor sets both
 * values, and the setters can replace either one later.
 */
package com.tencent.nbagametime.model.beans;

public class UnFocusTeam {

    private int position;
    private FocusTeam focusTeam;

    public UnFocusTeam(int position, FocusTeam focusTeam) {
        this.position = position;
        this.focusTeam = focusTeam;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FocusTeam getFocusTeam() {
        return focusTeam;
    }

    public void setFocusTeam(FocusTeam focusTeam) {
        this.focusTeam = focusTeam;
    }
}
