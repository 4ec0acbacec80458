/*
 * Holds a single defn string for an offline request, set and read through plain accessors.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

public class QAdPrerollOfflineRequestParams {
    private String defn;

    public void setDefn(String defn) {
        this.defn = defn;
    }

    public String getDefn() {
        return defn;
    }
}
