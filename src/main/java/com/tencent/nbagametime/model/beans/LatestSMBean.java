/*
 * Feed of items, each with its source, title, urls, images and an isTop flag, held both in a
 * String-keyed data map and in an items list.
 */
package com.tencent.nbagametime.model.beans;

import java.util.HashMap;
import java.util.List;

public class LatestSMBean extends BaseBean {
    public static class From{
        public String text;
        public String value;
    }

    public static class Item implements Comparable<Item> {
        public From from;
        public String isTop;
        public String Freport_url;
        public String Furl;
        public String Fpub_time;
        public String Fscreen_name;
        public String id;
        public String Fprofile_image_url;
        public String Fsection_url;
        public String Ftitle;
        public String isVip;
        public String Fabstract;
        public List<String> Fimages;
        public String Fcomment_url;

        @Override
        public int compareTo(Item item) {
            // Reversed comparison of isTop strings, so sorting puts the larger value first, e.g.
            // an item with "1" before one with "0"; a null isTop on either side throws
            // NullPointerException.
            return item.isTop.compareTo(isTop);
        }
    }

    public HashMap<String, Item> data;
    public List<Item> items;
}
