/*
 * Built by parse from a raw JsonObject rather than mapped in one step, because data.stats is an
 * array of objects with different shapes; parse sorts each object by the key it holds into one of
 * four sections. The is...Valid checks then tell the screen which sections have something to show:
 * each is false when its section is absent or its list is null or empty. MaxPlayers reuses the
 * preview's structure by subclassing, so both screens read the leaders the same way.
 */
package com.tencent.nbagametime.model.beans;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A live match's data tab: the teams, the score by quarter, the players on court, the team stat comparisons
 * and the leading players.
 */
public class MatchDetailDataBean {
    private String code;
    private MatchTeamInfo teamInfo;
    private Scores scores;
    private OnCourtPlayers onCourtPlayers;
    private TeamStats teamStats;
    private MaxPlayers maxPlayers;

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public Scores getScores() {
        return scores;
    }

    public OnCourtPlayers getOnCourtPlayers() {
        return onCourtPlayers;
    }

    public TeamStats getTeamStats() {
        return teamStats;
    }

    public MaxPlayers getMaxPlayers() {
        return maxPlayers;
    }

    /** An answer with code "0" and the two teams. */
    public boolean isValid() {
        // teamInfo is set only when parse reached data as an object, so an answer with code "0"
        // but no data still fails this check.
        return "0".equals(code) && teamInfo != null;
    }

    public boolean isScoresValid() {
        // Only the goals list is checked; the head and rows inside each Score are not.
        return scores != null && scores.getGoals() != null && !scores.getGoals().isEmpty();
    }

    public boolean isOnCourtValid() {
        // Both levels are absent when parse met no object holding playerStats.
        if (onCourtPlayers == null || onCourtPlayers.getPlayerStats() == null) {
            return false;
        }
        OnCourtPlayers.PlayerStats stats = onCourtPlayers.getPlayerStats();
        // A side with no players makes the whole section invalid, even when the other side has
        // players.
        return stats.getLeft() != null && !stats.getLeft().isEmpty()
                && stats.getRight() != null && !stats.getRight().isEmpty();
    }

    public boolean isStatsValid() {
        return teamStats != null && teamStats.getTeamStats() != null && !teamStats.getTeamStats().isEmpty();
    }

    public boolean isMaxPlayersValid() {
        return maxPlayers != null && maxPlayers.getMaxPlayers() != null && !maxPlayers.getMaxPlayers().isEmpty();
    }

    /**
     * Reads the answer as MatchDetailForesightModel reads the preview: code, data.teamInfo, and each
     * object of data.stats by what it holds (goals: the score, playerStats: the players on court,
     * teamStats: the comparisons, maxPlayers: the leaders). A missing level leaves the rest unset.
     */
    public static MatchDetailDataBean parse(Gson gson, JsonObject result) {
        MatchDetailDataBean bean = new MatchDetailDataBean();
        // The answer must carry code: without it, get returns null and getAsString throws, so
        // parse fails instead of returning a bean.
        bean.code = result.get("code").getAsString();
        JsonElement dataElement = result.get("data");
        // Without a data object the bean keeps only its code, and isValid is false.
        if (dataElement == null || !dataElement.isJsonObject()) {
            return bean;
        }
        JsonObject data = dataElement.getAsJsonObject();
        // Gson returns null for a missing teamInfo element, and isValid then reports the bean as
        // not valid.
        bean.teamInfo = gson.fromJson(data.get("teamInfo"), MatchTeamInfo.class);
        JsonElement statsElement = data.get("stats");
        // With teamInfo but no stats array, isValid can be true while every section check is
        // false.
        if (statsElement == null || !statsElement.isJsonArray()) {
            return bean;
        }
        for (JsonElement element : statsElement.getAsJsonArray()) {
            // Nulls and plain values in the array are skipped, so one odd entry does not stop the
            // others from being read.
            if (element == null || !element.isJsonObject()) continue;
            JsonObject stat = element.getAsJsonObject();
            // Keys are tested in this order, so an object holding both goals and playerStats fills
            // only scores. A later object of the same kind replaces an earlier one, and objects
            // with none of the four keys are ignored.
            if (stat.has("goals")) {
                // The whole stat object is mapped, so its text and its goals list both land in
                // Scores.
                bean.scores = gson.fromJson(stat, Scores.class);
            } else if (stat.has("playerStats")) {
                bean.onCourtPlayers = gson.fromJson(stat, OnCourtPlayers.class);
            } else if (stat.has("teamStats")) {
                bean.teamStats = gson.fromJson(stat, TeamStats.class);
            } else if (stat.has("maxPlayers")) {
                bean.maxPlayers = gson.fromJson(stat, MaxPlayers.class);
            }
        }
        return bean;
    }

    /** The score by quarter. */
    public static class Scores {
        private String text;
        private List<Score> goals;

        public String getText() {
            return text;
        }

        public List<Score> getGoals() {
            return goals;
        }

        /** Column titles and a row per team. */
        public static class Score {
            private List<String> head;
            private List<List<String>> rows;

            public List<String> getHead() {
                return head;
            }

            public List<List<String>> getRows() {
                return rows;
            }
        }
    }

    /** The players on court of each team. */
    public static class OnCourtPlayers {
        private String text;
        private PlayerStats playerStats;

        public String getText() {
            return text;
        }

        public PlayerStats getPlayerStats() {
            return playerStats;
        }

        public static class PlayerStats {
            private List<OnCourtStat> left;
            private List<OnCourtStat> right;

            public List<OnCourtStat> getLeft() {
                return left;
            }

            public List<OnCourtStat> getRight() {
                return right;
            }

            /** A player on court and his values (the first entry also carries the column titles). */
            public static class OnCourtStat {
                private List<String> head;
                private List<String> row;
                private String playerName;
                private String playerIcon;
                private String playerJerseyNum;
                private String detailUrl;

                public List<String> getHead() {
                    return head;
                }

                public List<String> getRow() {
                    return row;
                }

                public String getPlayerName() {
                    return playerName;
                }

                public String getPlayerIcon() {
                    return playerIcon;
                }

                public String getPlayerJerseyNum() {
                    return playerJerseyNum;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }
            }
        }
    }

    /** The team stat comparisons. */
    public static class TeamStats {
        private String text;
        private List<Stats> teamStats;

        public String getText() {
            return text;
        }

        public List<Stats> getTeamStats() {
            return teamStats;
        }

        public static class Stats {
            private String text;
            private String leftVal;
            private String rightVal;

            public String getText() {
                return text;
            }

            public String getLeftVal() {
                return leftVal;
            }

            public String getRightVal() {
                return rightVal;
            }
        }
    }

    /** The leading players of both teams, as in the preview. */
    public static class MaxPlayers extends MatchDetailForesightBean.MaxPlayers {
    }
}
