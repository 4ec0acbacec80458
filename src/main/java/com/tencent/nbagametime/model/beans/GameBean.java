package com.tencent.nbagametime.model.beans;

import java.util.List;

/**
 * Response wrapper whose data holds a count, an anchor and a list of strings.
 */
public class GameBean extends BaseBean {

    private GameData data;

    public void setData(GameData data) {
        this.data = data;
    }

    public GameData getData() {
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
