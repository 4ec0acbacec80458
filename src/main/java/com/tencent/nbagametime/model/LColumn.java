/*
 * Plain holder of a column's id, type, name and update flag; needUpdate is a string, not a
 * boolean.
 */
package com.tencent.nbagametime.model;

public class LColumn {
    public String id;
    public String type;
    public String column;
    public String needUpdate;
}
