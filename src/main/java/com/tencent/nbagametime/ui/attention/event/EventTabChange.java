/*
 * Event object that carries one selected attention tab.
 */
package com.tencent.nbagametime.ui.attention.event;

import com.tencent.nbagametime.model.HomeSelectedBean;

public class EventTabChange {
    public HomeSelectedBean.Attention attentionTab;

    public EventTabChange(HomeSelectedBean.Attention attention) {
        this.attentionTab = attention;
    }
}
