/*
 * Holds a collection result: a data block with msg, status and a next LatestBean item, plus a list
 * of VideoDetailBean entries that getList returns unchanged.
 */
package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public class CollectResBean extends BaseBean {

    public Data data;

    /** One page of the user's collection list (user/collectList). */
    public List<VideoDetailBean> list;

    public List<VideoDetailBean> getList() {
        return list;
    }

    public static class Data {
        public String msg;
        public String status;
        public LatestBean.Item nextData;
    }
}
