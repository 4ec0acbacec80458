/*
 * JCE struct pairing a map of AdActionButton entries keyed by string, at tag 0, with an AdAction
 * at tag 1. Static templates tell readFrom which types to decode, and writeTo leaves out null
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdActionButtonInfo extends JceStruct {

    static Map<String, AdActionButton> cache_actionButton;
    static AdAction cache_adAction;
    public Map<String, AdActionButton> actionButton;
    public AdAction adAction;

    static {
        // Built once per class: the single "" entry with an empty AdActionButton only marks the
        // key and value types for decoding and is not returned as data.
        cache_actionButton = new HashMap<String, AdActionButton>();
        cache_actionButton.put("", new AdActionButton());
        cache_adAction = new AdAction();
    }

    /**
     * Both fields start null, unlike the string fields of AdActionButton, so an empty instance
     * writes no tags.
     */
    public AdActionButtonInfo() {
        this.actionButton = null;
        this.adAction = null;
    }

    public AdActionButtonInfo(Map<String, AdActionButton> actionButton, AdAction adAction) {
        this.actionButton = null;
        this.adAction = null;
        this.actionButton = actionButton;
        this.adAction = adAction;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.actionButton != null) {
            stream.write(this.actionButton, 0);
        }

        if (this.adAction != null) {
            stream.write(this.adAction, 1);
        }

    }

    public void readFrom(JceInputStream stream) {
        this.actionButton = (Map) stream.read((Object) cache_actionButton, 0, false);
        this.adAction = (AdAction) stream.read(cache_adAction, 1, false);
    }

}
