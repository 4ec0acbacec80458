/*
 * A mostly read-only holder for one live entry: every value, including scores, time and quarter,
 * is a String, and the nested Video, Page, Image and Player parts stay null unless filled. Only
 * detailID and teamLogoUrlMap have setters, so they are the fields callers can fill after the rest
 * is set.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;
import java.util.List;

/**
 * One text-live entry: ctype "1" a commentator's post (text with a video, a web page or pictures), "2" a
 * play (team or player, time, quarter, score). The id and the teams' logos by name are set on loading.
 */
public class MDLiveDetailBean {
    private String detailID;
    private String ctype;
    private String content;
    private String teamName;
    private String plus;
    private String time;
    private String quarter;
    /**
     * Both scores are Strings, so comparing them as text would put "9" after "10"; parse them
     * before comparing.
     */
    private String leftGoal;
    private String rightGoal;
    private Video video;
    private Page page;
    private Image image;
    private Player player4NBAApp;
    private HashMap<String, String> teamLogoUrlMap;

    public String getDetailID() {
        return detailID;
    }

    public void setDetailID(String detailID) {
        this.detailID = detailID;
    }

    public String getCtype() {
        return ctype;
    }

    public String getContent() {
        return content;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPlus() {
        return plus;
    }

    public String getTime() {
        return time;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getLeftGoal() {
        return leftGoal;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public Video getVideo() {
        return video;
    }

    public Page getPage() {
        return page;
    }

    public Image getImage() {
        return image;
    }

    public Player getPlayer4NBAApp() {
        return player4NBAApp;
    }

    public HashMap<String, String> getTeamLogoUrlMap() {
        return teamLogoUrlMap;
    }

    /**
     * Stores the map it is given, not a copy, so one map can serve every entry of a load and later
     * changes to it show in each.
     */
    public void setTeamLogoUrlMap(HashMap<String, String> teamLogoUrlMap) {
        this.teamLogoUrlMap = teamLogoUrlMap;
    }

    public static class Video {
        private String vid;
        private String pic;

        public String getVid() {
            return vid;
        }

        public String getPic() {
            return pic;
        }
    }

    /** A linked web page: title, picture, summary, address, and how it opens (h5Type, needLogin). */
    public static class Page {
        private String title;
        private String img;
        private String summary;
        private String url;
        /**
         * h5Type and needLogin are kept as raw Strings; this class gives them no meaning.
         */
        private String h5Type;
        private String needLogin;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public String getH5Type() {
            return h5Type;
        }

        public String getNeedLogin() {
            return needLogin;
        }
    }

    /**
     * Several pictures, each offered in a small and a large size through Url.
     */
    public static class Image {
        private List<Url> urls;

        public List<Url> getUrls() {
            return urls;
        }
    }

    public static class Url {
        private String small;
        private String large;

        public String getSmall() {
            return small;
        }

        public String getLarge() {
            return large;
        }
    }

    /**
     * Only a picture address is kept for the player.
     */
    public static class Player {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
