/*
 * Pairs a label's display name with the stat type it selects; the no-argument constructor leaves
 * both fields null.
 */
package com.tencent.nbagametime.model;

public class DataSegmentLabel {
    public String labelName;
    public String statType;

    public DataSegmentLabel() {
    }

    public DataSegmentLabel(String name, String type) {
        labelName = name;
        statType = type;
    }
}
