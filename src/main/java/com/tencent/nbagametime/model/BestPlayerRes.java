package com.tencent.nbagametime.model;

import java.util.List;

/** The day's best players row of the schedule's data tab. */
public class BestPlayerRes {
    public List<PlayerDetailBean> players;
}
