package com.tencent.nbagametime.model;

/** A section title row of the match preview tab. */
public class MDAheadDiffLabel {
    private final String title;

    public MDAheadDiffLabel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
