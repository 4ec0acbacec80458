package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.MDLiveDetailBean;

/**
 * One text-live entry of the older live tab: the entry of MDLiveDetailBean, with the commentator of a post
 * (ctype "1") and the player of a play.
 */
public class MatchLiveDetailItem extends MDLiveDetailBean {
    private Commentator commentator;
    private Player player;

    public Commentator getCommentator() {
        return commentator;
    }

    public Player getPlayer() {
        return player;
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
}
