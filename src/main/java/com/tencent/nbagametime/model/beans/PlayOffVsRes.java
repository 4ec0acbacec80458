/*
 * Describes the playoff series table as nested lists. data holds a playoffUrl and a list of Team
 * blocks. Each block has column titles (header) and Rows. A Row's Config names the left and right
 * sides with their badges, and scores holds the game scores as lists of strings.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The playoff series table: per round, the match-ups with both teams and their game scores. */
public class PlayOffVsRes extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String playoffUrl;
        private List<Team> list;

        public String getPlayoffUrl() {
            return playoffUrl;
        }

        public List<Team> getList() {
            return list;
        }

        public static class Team {
            private List<String> header;
            /**
             * Like every getter here, getRows returns the stored list itself. A caller that edits
             * it changes the bean, and a field absent from the data stays null.
             */
            private List<Row> rows;

            public List<String> getHeader() {
                return header;
            }

            public List<Row> getRows() {
                return rows;
            }

            public static class Row {
                private Config config;
                /**
                 * One inner list per entry. The scores stay text, so summing or comparing them
                 * needs parsing first.
                 */
                private List<List<String>> scores;

                public Config getConfig() {
                    return config;
                }

                public List<List<String>> getScores() {
                    return scores;
                }

                /**
                 * Left and right give the two sides of one match-up, each a name with its badge
                 * image.
                 */
                public static class Config {
                    private String leftName;
                    private String leftBadge;
                    private String rightName;
                    private String rightBadge;

                    public String getLeftName() {
                        return leftName;
                    }

                    public String getLeftBadge() {
                        return leftBadge;
                    }

                    public String getRightName() {
                        return rightName;
                    }

                    public String getRightBadge() {
                        return rightBadge;
                    }
                }
            }
        }
    }
}
