/*
 * Bundles a cached snapshot of the latest feed: index keys, items, slide data, a DaPianFinderItem,
 * votes and a total count.
 */
package com.tencent.nbagametime.model;

import java.util.ArrayList;
import java.util.List;

public class LatestCache {
    public List<String> allIndexes;
    public ArrayList<LItem> mItems;
    public SlideRes slideRes;
    public DaPianFinderItem mDaPianItem;
    public List<VoteItem> mVoteItemList;
    public int total;
}
