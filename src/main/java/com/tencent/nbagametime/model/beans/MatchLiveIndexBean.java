package com.tencent.nbagametime.model.beans;

import java.util.List;

/** A match's text-live index: the ids of its live entries, newest first. */
public class MatchLiveIndexBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> index;

        public List<String> getIndex() {
            return index;
        }
    }
}
