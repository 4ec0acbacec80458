/*
 * Holds a version string and ListBean entries, each giving a column, name, phone and pad pictures,
 * selected and an int isShow.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class VideoTabRes {

    public String version;
    public List<ListBean> list;

    public static class ListBean {
        public String column;
        public int isShow;
        public String name;
        public String padPic;
        public String phonePic;
        public String selected;
    }
}
