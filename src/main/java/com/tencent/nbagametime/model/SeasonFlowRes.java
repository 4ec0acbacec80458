/*
 * Flat set of the same six int counters as SeasonFlowNetBean.SeasonBean.
 */
package com.tencent.nbagametime.model;

public class SeasonFlowRes {
    public int watch_game;
    public int read_news;
    public int others;
    public int purchase;
    public int redeem;
    public int guess;
}
