package com.tencent.nbagametime.model.beans;

public class MatchNumsEvent {
    public int nums;

    /**
     * Count is stored as given, with no range check.
     */
    public MatchNumsEvent(int nums) {
        this.nums = nums;
    }
}
