package com.tencent.nbagametime.model;

import java.util.List;

/**
 * One entry of the news index: an article id, or a theme (isTheme 1) shown as a banner at its list position.
 */
public class ColumnlndexRes {
    private String id;
    private String title;
    private String type;
    private String column;
    private int isTheme;
    private String needUpdate;
    private int listPosition;
    private String coverImage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getColumn() {
        return column;
    }

    public int getIsTheme() {
        return isTheme;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
