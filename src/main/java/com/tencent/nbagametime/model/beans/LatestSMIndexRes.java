/*
 * Index response listing item ids, each with its isTop flag, under data.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

public class LatestSMIndexRes extends BaseBean {
    public List<Index> data;
    public static class Index{
        public String isTop;
        public String id;
    }
}
