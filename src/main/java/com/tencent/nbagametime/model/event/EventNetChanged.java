/*
 * Field-less marker object, so a receiver can tell it apart only by its type.
 */
package com.tencent.nbagametime.model.event;

public class EventNetChanged {

    public EventNetChanged() {
    }
}
