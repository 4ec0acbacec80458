/*
 * Bean for one image item: private count, source, id, column, URL, time and title fields behind
 * plain getters and setters, plus public comment and like counters, a publish time and a favourite
 * flag that have no accessors.
 */
package com.tencent.nbagametime.model;

public class InfoImgBean {
    /**
     * imgCount is held as a string, so callers must parse it before doing any arithmetic.
     */
    private String imgCount;
    private int from;
    private String newId;

    private String colum;
    private String url;
    private String time;
    private String title;

    /**
     * These four fields are public and are read and written directly, unlike the private fields
     * above.
     */
    public long commentNum;
    public long upNum;
    public String publishTime;
    public boolean hasFav;

    /**
     * Each getter and setter only reads or assigns its field, with no validation, conversion or
     * copying.
     */
    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getColum() {
        return colum;
    }

    public void setColum(String colum) {
        this.colum = colum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
