/*
 * Names the three bracket groups, each paired with a fixed int value from 0 to 2.
 */
package com.midavel.sib.enums;

public enum PlayoffBracketGroup {

    WESTERN(0),
    EASTERN(1),
    FINAL(2);

    public int groupValue;

    PlayoffBracketGroup(int groupValue) {
        this.groupValue = groupValue;
    }

    public int getGroupValue() {
        return groupValue;
    }
}
