package com.tencent.nbagametime.model;

import java.util.List;

/** The legacy user center's entries: each with a title, an icon and the page it opens. */
public class MeRes {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String title;
        public String icon;
        public String jumpUrl;
    }
}
