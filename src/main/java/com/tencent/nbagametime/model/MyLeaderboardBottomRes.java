/*
 * Wraps a single LeaderboardRes.CustomerItem.
 */
package com.tencent.nbagametime.model;

public class MyLeaderboardBottomRes {
    public LeaderboardRes.CustomerItem myCustomItem;
}
