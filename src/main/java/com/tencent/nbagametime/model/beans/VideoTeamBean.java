/*
 * Holds the focused teams' video list as decoded data. Each DataBean gives a video's id, title,
 * image url, duration and publish time, all as strings, through getters only.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The focused teams' videos. */
public class VideoTeamBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vid;
        private String title;
        private String imgurl;
        /**
         * Duration and pub_time are plain text, so any formatting or time arithmetic must parse
         * them first.
         */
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
