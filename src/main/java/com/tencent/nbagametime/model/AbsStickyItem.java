package com.tencent.nbagametime.model;

/**
 * An item of a sectioned, sticky-header list: the section it belongs to, the list position of
 * that section's header, and whether the item is the header itself.
 */
public abstract class AbsStickyItem {
    public int sectionManager;
    public int sectionFirstPosition;
    public boolean isHeader;
}
