/*
 * Holds a type string and a list of LatestBean items inside a data block, on top of BaseBean.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

public class CollectLatestBean extends BaseBean {

    public Data data;

    public static final class Data {
        public String type;
        public List<LatestBean.Item> list;
    }
}
