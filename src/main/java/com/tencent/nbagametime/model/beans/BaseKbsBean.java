/*
 * Shared base holding an error code string and an info block that carries a single long time
 * value.
 */
package com.tencent.nbagametime.model.beans;

public class BaseKbsBean {

    public Info info;
    public String errCode;

    public static class Info {
        public long time;
    }
}
