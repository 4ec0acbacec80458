/*
 * Carries an error message string, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventLoginErr {
    public String errMsg;

    public EventLoginErr(String errMsg) {
        this.errMsg = errMsg;
    }
}
