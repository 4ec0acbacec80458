package com.tencent.nbagametime.model;

import java.util.List;

/** A match's text-live index (match/textLiveIndex): the ids of its live entries, newest first. */
public class MDLiveIndexBean {
    private List<String> index;

    public List<String> getIndex() {
        return index;
    }
}
