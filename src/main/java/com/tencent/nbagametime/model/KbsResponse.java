/*
 * Generic envelope that pairs a typed data payload with an error code and an info block holding a
 * long time value.
 */
package com.tencent.nbagametime.model;

public class KbsResponse<T> {
    public T data;
    public int errCode;
    public Info info;

    public static class Info {
        public long time;
    }
}
