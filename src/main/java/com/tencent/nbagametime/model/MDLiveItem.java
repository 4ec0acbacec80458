/*
 * Groups a list of MDLiveBean entries as one item; the list stays null until assigned.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MDLiveItem {
    public List<MDLiveBean> mMDLiveBeanList;
}
