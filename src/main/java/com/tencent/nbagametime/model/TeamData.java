/*
 * Holds per-category team lists for one season (point, oppPoints, assist, rebound, block, steal),
 * each a list of Info rows, plus DataSegmentTab tabs; an Info can hold further Info rows in self.
 */
package com.tencent.nbagametime.model;

import java.util.List;

@SuppressWarnings("all")
public class TeamData {
    public String timeStamp;
    public String seasonId;
    public List<Info> point;
    public List<Info> oppPoints;
    public List<Info> assist;
    public List<Info> rebound;
    public List<Info> block;
    public List<Info> steal;
    public List<DataSegmentTab> tabs;

    public TeamData() {
    }

    public static final class Info {
        public String teamId;
        public String teamName;
        public String teamLogo;
        public String value;
        public List<Info> self;
        public String serial;

        public Info() {
        }

        public Info(List<Info> self) {
            this.self = self;
        }
    }

    


}
