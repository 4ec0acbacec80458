package com.tencent.nbagametime.model;

/**
 * Where a vote page sends the user (the web page's vote bridge call): shown full ("full") or as a pop-up
 * ("pop"), and by jumpType 101 a web page, 102 an article, 103 a video, 104 a match, 105 a team, 106 a
 * player, 107 a special topic.
 */
public class VoteWebHandlerResp {
    public String UIstyle;
    public int jumpType;
    public H5Info h5Info;
    public OtherInfo newsInfo;
    public OtherInfo videoInfo;
    public MatchInfo matchInfo;
    public TeamInfo teamInfo;
    public PlayerInfo playerInfo;

    public static class H5Info {
        public String url;
        public String title;
        public boolean needToken;
        public boolean needShare;
    }

    /** An article or video: its column, id and whether it opens as a pop-up. */
    public static class OtherInfo {
        public String column;
        public String id;
        public int needpop;
    }

    public static class MatchInfo {
        public String mid;
    }

    public static class TeamInfo {
        public String teamId;
    }

    public static class PlayerInfo {
        public String playerId;
    }
}
