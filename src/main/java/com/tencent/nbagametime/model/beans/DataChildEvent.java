/*
 * Event pairing a name with an int next, both set by the constructor.
 */
package com.tencent.nbagametime.model.beans;

public class DataChildEvent {
    public String name;
    public int next;


    public DataChildEvent(String name,int next) {
        this.name = name;
        this.next = next;
    }
}
