/*
 * Describes the More tab's configuration as read-only nested data. DataBean splits the entries
 * into four groups (interactive, activity, shopping, content), and each ActivityBean carries a
 * type plus the fields its kind needs: a url, a newsId or a list of MoreActivityBeanInner rows.
 * Fields have getters only, so code using the beans can read them but not change them.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;
import java.util.List;

/** The More tab's configuration (TencentApi.getMoreConfig): its entry lists, each entry typed ("10": the tab's own link). */
public class MoreBean {

    /**
     * Each getter returns its list as held, or null when the answer left that group out, so
     * callers check for null before looping.
     */
    public static class DataBean {
        private List<ActivityBean> interactive;
        private List<ActivityBean> activity;
        private List<ActivityBean> shopping;
        private List<ActivityBean> content;

        public List<ActivityBean> getInteractive() {
            return interactive;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<ActivityBean> getShopping() {
            return shopping;
        }

        public List<ActivityBean> getContent() {
            return content;
        }

        public static class ActivityBean {
            private String type;
            private String title;
            private String icon;
            private String url;
            private String newsId;
            /**
             * Declared as ArrayList rather than List, so the list and its Serializable rows can be
             * handed on as one serializable value.
             */
            private java.util.ArrayList<MoreActivityBeanInner> list;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }

            /** The article a "news" entry opens. */
            public String getNewsId() {
                return newsId;
            }

            /** The past activities a list entry opens (ActivityListActivity). */
            public java.util.ArrayList<MoreActivityBeanInner> getList() {
                return list;
            }
        }

        /** One row of the activity list: type "h5" opens jumpUrl, "news" the article newsId. */
        public static class MoreActivityBeanInner implements Serializable {
            private String heading;
            private long date;
            private String type;
            private String jumpUrl;
            private String newsId;

            public String getHeading() {
                return heading;
            }

            public long getDate() {
                return date;
            }

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getNewsId() {
                return newsId;
            }
        }
    }
}
