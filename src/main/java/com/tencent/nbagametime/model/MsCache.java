/*
 * Plain holder of schedule state: match rows, a String-to-Integer count map, focus teams and three
 * date strings.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;
import java.util.List;

public class MsCache {
    public List<MatchRes.MatchInfo> mMatchInfos;
    public HashMap<String, Integer> dateMachCountMap;
    public List<FocusTeamRes.FocusTeam> mFocusTeams;
    public String anchorDay;
    public String today;
    public String firstTimeAnchorDay;
}
