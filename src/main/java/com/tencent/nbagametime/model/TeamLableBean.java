/*
 * Sticky-list item with a name; the constructor fills the three AbsStickyItem fields and leaves
 * name null.
 */
package com.tencent.nbagametime.model;

public class TeamLableBean extends AbsStickyItem {

    public String name;

    public TeamLableBean(int sectionManager, int sectionFirstPosition, boolean isHeader) {
        this.sectionManager = sectionManager;
        this.sectionFirstPosition = sectionFirstPosition;
        this.isHeader = isHeader;
    }
}
