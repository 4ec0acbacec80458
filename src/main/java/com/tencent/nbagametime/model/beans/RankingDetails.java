/*
 * Plain data holder with six String properties. Each property has a getter and setter with no
 * validation, so every field starts null and accepts any value, including null.
 */
package com.tencent.nbagametime.model.beans;

public class RankingDetails {
    private String showTitle;

    /**
     * Kept as a String, so a caller needing a count must parse it and handle a null or non-numeric
     * value.
     */
    private String num;

    private String showType;

    private String head;

    /**
     * Held as one String rather than a collection, so any row structure must be split by whoever
     * reads it.
     */
    private String rows;

    private String title;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return this.num;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShowType() {
        return this.showType;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead() {
        return this.head;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getRows() {
        return this.rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

}
