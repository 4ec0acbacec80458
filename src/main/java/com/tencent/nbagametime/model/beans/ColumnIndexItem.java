package com.tencent.nbagametime.model.beans;

/** One entry of a news index: the id of an article, loaded by ids a page at a time. */
public class ColumnIndexItem {
    private String id;

    public String getId() {
        return id;
    }
}
