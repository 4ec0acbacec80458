package com.tencent.nbagametime.model;

/**
 * Subclasses report how many entries they currently hold through getCount.
 */
public abstract class LatestModelBase {
    public abstract int getCount();

    /** How many pages the entries fill, Api.PAGE_ID_COUNT to a page. */
    public int getPageCount() {
        return (getCount() + com.tencent.nbagametime.network.Api.PAGE_ID_COUNT - 1) / com.tencent.nbagametime.network.Api.PAGE_ID_COUNT;
    }
}
