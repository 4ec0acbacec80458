package com.tencent.nbagametime.model;

/** The pop-up ad of the schedule tab (activity/suspensionIcon?type=2). */
public class PopAds {
    public MatchList matchList;

    /**
     * The ad: its picture (cached under its address's hash), whether it shows ("1"), for how many seconds,
     * and what a tap opens (type "1" the page url, h5Type, needLogin; "2" the article newsId).
     */
    public static class MatchList {
        public String pic;
        public String isShow;
        public String durationTime;
        public String type;
        public String h5Type;
        public String needLogin;
        public String url;
        public String newsId;
    }
}
