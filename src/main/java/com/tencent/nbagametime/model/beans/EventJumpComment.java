/*
 * Event object holding an untyped bean that can be replaced after construction; receivers must
 * cast it to the type they expect.
 */
package com.tencent.nbagametime.model.beans;

public class EventJumpComment {

    public Object bean;

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public EventJumpComment(Object bean) {
        this.bean = bean;
    }
}
