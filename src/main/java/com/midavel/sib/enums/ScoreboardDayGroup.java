/*
 * Labels scoreboard day slots, from the previous day through seven days ahead, with the ints 0 to
 * 8, and looks a slot up by its int.
 */
package com.midavel.sib.enums;

import java.util.HashMap;
import java.util.Map;

public enum  ScoreboardDayGroup {

    PREVIOUS(0),
    TODAY(1),
    NEXT(2),
    NEXT2(3),
    NEXT3(4),
    NEXT4(5),
    NEXT5(6),
    NEXT6(7),
    NEXT7(8);

    public final static Map<Integer, ScoreboardDayGroup> dayGroupsByValue = new HashMap<>();

    static {
        // Filled once when the class loads; every value is distinct, so each int maps to exactly
        // one constant.
        for(ScoreboardDayGroup dayGroup: ScoreboardDayGroup.values()) {
            dayGroupsByValue.put(dayGroup.dayGroupValue, dayGroup);
        }
    }

    public int dayGroupValue;

    ScoreboardDayGroup(int dayGroupValue) {
        this.dayGroupValue = dayGroupValue;
    }

    /**
     * Returns null for codes outside 0 to 8, for example 9 or -1.
     */
    public static ScoreboardDayGroup findByCode(int code) {
        return dayGroupsByValue.get(code);
    }

    public int getDayGroupValue() {
        return dayGroupValue;
    }
}
