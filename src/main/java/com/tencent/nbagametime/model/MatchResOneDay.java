/*
 * Single-day match response: a flat list of Value entries, plus today and best players.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MatchResOneDay {
    public String updateFrequency;
    public List<MatchRes.Value> matches;
    public String today;
    public List<PlayerDetailBean> bestPlayer;
}
