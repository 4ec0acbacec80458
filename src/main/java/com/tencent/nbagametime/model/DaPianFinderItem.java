/*
 * Data holder for a ranked list entry: a top number kept as a string, a position, and items that
 * each pair an ids string with content holding a flag, heading and cover.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class DaPianFinderItem {

    public String topNum;
    public int position;
    public List<ListBean> list;

    public static class ListBean {

        public String ids;
        public ContentBean content;

        public static class ContentBean {

            public String flag;
            public String heading;
            public String cover;
        }
    }
}
