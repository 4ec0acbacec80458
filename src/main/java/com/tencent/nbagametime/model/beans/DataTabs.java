/*
 * Holds a season id and its tabs, each a text and a type string; the fields have getters only, so
 * they are filled from outside by name.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The stats screen's season and its tabs (title, stat type). */
public class DataTabs {
    private String seasonId;
    private List<Tabs> tabsList;

    public String getSeasonId() {
        return seasonId;
    }

    public List<Tabs> getTabsList() {
        return tabsList;
    }

    public static class Tabs {
        private String desc;
        private String tabType;

        public String getDesc() {
            return desc;
        }

        public String getTabType() {
            return tabType;
        }
    }
}
