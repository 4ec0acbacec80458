/*
 * Event carrying the AttentionTeamTab passed to its constructor, for receivers that react to tab
 * changes.
 */
package com.tencent.nbagametime.events;

import com.midavel.account.bean.AttentionTeamTab;

public class EventTabChange {

    public AttentionTeamTab attentionTeamTab;

    public EventTabChange(AttentionTeamTab attentionTeamTab) {
        this.attentionTeamTab = attentionTeamTab;
    }
}
