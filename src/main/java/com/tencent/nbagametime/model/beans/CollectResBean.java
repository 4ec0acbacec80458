package com.tencent.nbagametime.model.beans;

public class CollectResBean extends BaseBean {

    public Data data;

    public static class Data {
        public String msg;
        public String status;
        /**
         * Entry of the LatestBean.Item type returned alongside msg and status.
         */
        public LatestBean.Item nextData;
    }
}
