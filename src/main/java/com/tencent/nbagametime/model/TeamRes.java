/*
 * Holds team lists split into east and west, both as top-level fields and as keyed lists inside
 * data. TeamInfo and Label both extend AbsStickyItem, so one list of that type can hold team rows
 * and labels together. Label's constructor sets the three section fields, while TeamInfo's leaves
 * them at their defaults.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.BaseBean;

import java.util.List;
import java.util.Map;

public class TeamRes extends BaseBean {

    public List<TeamInfo> east;
    public List<TeamInfo> west;
    /** The team list answer (team/list): "east" and "west" lists under data, as TeamModel reads it. */
    public Map<String, List<TeamInfo>> data;

    public static final class TeamInfo extends AbsStickyItem {
        public String teamId;
        public String teamName;
        public String fullCnName;
        public String logo;
        public String detailUrl;
        public boolean isFocused;
        public String city;
        public String header;

        public TeamInfo() {
        }
    }

    public static final class Label extends AbsStickyItem {
        public String name;

        public Label(int sectionManager, int sectionFirstPosition, boolean isHeader) {
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
            this.isHeader = isHeader;
        }
    }


}
