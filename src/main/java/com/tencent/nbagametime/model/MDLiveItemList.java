/*
 * Wraps a list of MDLiveItem groups; the list stays null until assigned.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MDLiveItemList {
    public List<MDLiveItem> mMDLiveItemsList;
}
