/*
 * Caches feed items together with a list of FocusTeamRes.FocusTeam entries.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class LatestFocusCache {
    public List<LItem> mItems;
    public List<FocusTeamRes.FocusTeam> mFocusTeams;
}
