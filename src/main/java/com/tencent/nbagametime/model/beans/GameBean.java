package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.MatchCDRes;

import java.util.List;

/**
 * Response wrapper whose data holds a count, an anchor and a list of strings.
 */
public class GameBean extends BaseBean {

    // The date bar's data: MatchCDRes, the fuller copy of GameData (adds info, today and the
    // date index map the legacy match tab reads).
    private MatchCDRes data;

    public void setData(MatchCDRes data) {
        this.data = data;
    }

    public MatchCDRes getData() {
        return data;
    }

    public static class GameData {
        /**
         * count is a String. Nothing here ties it to the size of list.
         */
        private String count;
        private String anchor;
        private List<String> list;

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
    }
}
