package com.tencent.nbagametime.model.beans;

import java.util.List;

/** A match's videos, a page at a time. */
public class MatchDetailVideoBean extends BaseBean {
    private List<VideoItem> data;

    public List<VideoItem> getData() {
        return data;
    }

    public boolean isValid() {
        return code == 0 && data != null;
    }

    public static class VideoItem {
        private String vid;
        private String title;
        private String imgurl;
        private String duration;
        private String pub_time;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDuration() {
            return duration;
        }

        public String getPub_time() {
            return pub_time;
        }
    }
}
