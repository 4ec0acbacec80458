package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.PlayerRes;

import java.util.List;

/** The full stats table: column titles, the keys they sort by, and a row per player. */
public class DataAllRes {
    private List<String> head;
    private List<String> headkey;
    private List<Player> list;

    public List<String> getHead() {
        return head;
    }

    public List<String> getHeadkey() {
        return headkey;
    }

    public List<Player> getList() {
        return list;
    }

    /** A player (as in the player list) and his row of values, one per column. */
    public static class Player extends PlayerRes.Player {
        private List<Object> rows;

        public List<Object> getRows() {
            return rows;
        }
    }
}
