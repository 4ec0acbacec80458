package com.tencent.nbagametime.model.beans;

import java.util.List;

/**
 * One text-live entry: ctype "1" a commentator's post (text with a video or pictures), otherwise a play
 * (team, player, time, score). Its id is set on loading.
 */
public class MatchLiveDetailItem {
    private String detailID;
    private String ctype;
    private String content;
    private String teamName;
    private String plus;
    private String time;
    private String leftGoal;
    private String rightGoal;
    private Commentator commentator;
    private Player player;
    private Video video;
    private Image image;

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

    public String getLeftGoal() {
        return leftGoal;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public Commentator getCommentator() {
        return commentator;
    }

    public Player getPlayer() {
        return player;
    }

    public Video getVideo() {
        return video;
    }

    public Image getImage() {
        return image;
    }

    public static class Commentator {
        private String nick;
        private String logo;
        private String role;

        public String getNick() {
            return nick;
        }

        public String getLogo() {
            return logo;
        }

        public String getRole() {
            return role;
        }
    }

    public static class Player {
        private String name;
        private String icon;
        private String statDesc;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getStatDesc() {
            return statDesc;
        }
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
}
