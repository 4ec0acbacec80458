/*
 * Holds the countdown response: count, anchor, today, a list of dates as numeric strings, and a
 * map of Num entries. updateDateIndexMap rebuilds dateIndexMap from list, while getDateIndexMap
 * returns only the last map built, so it is null until updateDateIndexMap has run.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 倒计时返回数据
 */
public class MatchCDRes {

    private String count;

    private String anchor;

    private String today;

    private List<String> list;

    private HashMap<String, Num> info;

    public HashMap<String, Integer> updateDateIndexMap(){
        // A new map is built on every call, so a list replaced through setList shows up only on
        // the next call.
        dateIndexMap = new HashMap<>();
        if(!ListUtil.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                // Each entry is parsed as a long and formatted with the year-month-day pattern as
                // the key for its index; a non-numeric entry throws NumberFormatException, and two
                // entries on the same day keep the later index.
                dateIndexMap.put(TimeUtil.format(Long.parseLong(list.get(i)), "yyyy年MM月dd日"), i);
            }
        }
        return dateIndexMap;
    }

    private HashMap<String,Integer> dateIndexMap;

    public HashMap<String, Integer> getDateIndexMap() {
        return dateIndexMap;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public String getAnchor() {
        return anchor;
    }

    public List<String> getList() {
        return list;
    }

    public HashMap<String, Num> getInfo() {
        return info;
    }

    public void setInfo(HashMap<String, Num> info) {
        this.info = info;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public static class Num{
        public String seasonType;
        public String num;
    }
}
