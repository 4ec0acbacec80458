/*
 * Event object wrapping a list of FocusTeam; the list reference is stored, not copied.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

public class EventFocusList {
    public List<FocusTeam> list;

    public EventFocusList(List<FocusTeam> list) {
        this.list = list;
    }
}
