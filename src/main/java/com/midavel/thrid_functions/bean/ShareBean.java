/*
 * Groups the fields of one share in a nested holder class; the outer class has no members of its
 * own.
 */
package com.midavel.thrid_functions.bean;

/**
 * What a share sends: built by ShareParamsConverter, read by ShareEventHandle and the Weibo share
 * screen.
 */
public class ShareBean {

    /**
     * A plain mutable holder: every field starts null and each setter stores its argument
     * unchecked. The Weibo share screen in this code reads only title, desc and url from it.
     */
    public static class ShareData {
        private String title;
        private String desc;
        private String pic;
        private String url;
        private String poster;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
