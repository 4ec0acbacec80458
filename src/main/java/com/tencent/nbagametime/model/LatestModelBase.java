package com.tencent.nbagametime.model;

/**
 * Subclasses report how many entries they currently hold through getCount.
 */
public abstract class LatestModelBase {
    public abstract int getCount();
}
