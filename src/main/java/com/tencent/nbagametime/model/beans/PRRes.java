/*
 * Wraps the power rankings. data.list holds untyped Objects, so each reader casts or re-maps its
 * entries.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The power rankings. */
public class PRRes extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }
    }
}
