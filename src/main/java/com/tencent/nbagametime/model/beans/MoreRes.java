/*
 * Unpacks the More tab answer inside BaseBean's envelope: data carries a version string, the game
 * and shop page addresses and the entry list. Each entry has an int type, a text, a logo and an
 * address. The fields have getters only, so they are filled from outside by name.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The More tab's entries, its game and shop pages, and their version. */
public class MoreRes extends BaseBean {
    private More data;

    public More getData() {
        return data;
    }

    public static class More {
        private String version;
        private String gameUrl;
        private String shopUrl;
        private List<item> list;

        public String getVersion() {
            return version;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public List<item> getList() {
            return list;
        }

        public static class item {
            /**
             * An int, so an entry that lacks a type reads as 0.
             */
            private int type;
            private String desc;
            private String logo;
            private String url;

            public int getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
