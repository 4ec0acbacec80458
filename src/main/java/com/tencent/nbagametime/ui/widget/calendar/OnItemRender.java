/*
 * Custom cell renderer; once set, CalendarCard uses it instead of its own default renderer.
 */
package com.tencent.nbagametime.ui.widget.calendar;

public interface OnItemRender
{
    void onRender(CheckableLayout view, CardGridItem data);
}
