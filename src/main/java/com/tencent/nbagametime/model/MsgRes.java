/*
 * Holds one page of the user's messages as ListBean items, together with nextId, the key for
 * asking for the following page. Each message keeps its kind, text and time, plus a Params object
 * with the fields of whatever it opens.
 */
package com.tencent.nbagametime.model;

import java.util.List;

/** The user's messages, a page at a time (nextId: the next page). */
public class MsgRes {
    /**
     * A String cursor rather than a page number, so no arithmetic is done on it; it is null when
     * the answer omits it.
     */
    private String nextId;
    private List<ListBean> list;

    public String getNextId() {
        return nextId;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One message: kind, text, time (seconds) and what it opens. */
    public static class ListBean {
        private String id;
        private String type;
        private String content;
        private long createTime;
        private Params params;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Params getParams() {
            return params;
        }

        /**
         * Carries every target field a message may need: an article (newsId, atype), a match
         * (matchId) or a page (title, url, flag). Fields the answer omits stay null.
         */
        public static class Params {
            private String newsId;
            private String atype;
            private String matchId;
            private String title;
            private String url;
            private String flag;

            public String getNewsId() {
                return newsId;
            }

            public String getAtype() {
                return atype;
            }

            public String getMatchId() {
                return matchId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getFlag() {
                return flag;
            }
        }
    }
}
