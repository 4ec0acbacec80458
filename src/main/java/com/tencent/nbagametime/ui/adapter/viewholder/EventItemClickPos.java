package com.tencent.nbagametime.ui.adapter.viewholder;

/**
 * Carries one item position in a public mutable field.
 */
public class EventItemClickPos {
    public int position;

    public EventItemClickPos(int position) {
        this.position = position;
    }
}
