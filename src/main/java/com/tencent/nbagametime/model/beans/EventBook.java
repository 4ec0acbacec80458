/*
 * Event object bundling a list position, a booked flag, the game model and the match info, all set
 * once by the constructor.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 预约比赛
 * PackageName :  com.tencent.nbagametime.model.beans
 */
public class EventBook {
    public int position;
    public boolean isBook;
    public GameListBean.TheGameModel data;
    public MyFocusMatchRes.MatchInfo info;

    public EventBook(int position, boolean isBook, GameListBean.TheGameModel data, MyFocusMatchRes.MatchInfo info) {
        this.position = position;
        this.isBook = isBook;
        this.data = data;
        this.info = info;
    }
}
