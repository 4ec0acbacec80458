/*
 * Wraps, inside BaseBean's envelope, a HashMap from entry id to entry. A HashMap keeps no order,
 * so the display order has to come from elsewhere, such as the index's id list.
 */
package com.tencent.nbagametime.model.beans;

import java.util.HashMap;

/** Text-live entries by id. */
public class MatchLiveBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private HashMap<String, MatchLiveDetailItem> detail;

        public HashMap<String, MatchLiveDetailItem> getDetail() {
            return detail;
        }
    }
}
