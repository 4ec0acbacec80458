/*
 * Generic envelope: integer code, message, version string and a payload of type T.
 */
package com.tencent.nbagametime.model;

public class NBAResponse<T> {
    public int code;
    public T data;
    public String msg;
    public String version;
}
