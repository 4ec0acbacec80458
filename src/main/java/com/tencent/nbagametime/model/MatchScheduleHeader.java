/*
 * Sticky header row for a match schedule, holding a date, a match count, a today marker and a
 * description.
 */
package com.tencent.nbagametime.model;

import android.text.TextUtils;

public class MatchScheduleHeader extends AbsStickyItem {
    public String date;
    public String matchCount = "";
    public String today = "";
    public String desc = "";

    /**
     * Sets the three inherited AbsStickyItem fields that place this header in its section.
     */
    public MatchScheduleHeader(int sectionManager, int sectionFirstPosition, boolean isHeader) {
        this.sectionManager = sectionManager;
        this.sectionFirstPosition = sectionFirstPosition;
        this.isHeader = isHeader;
    }

    /**
     * Headers are equal when date, matchCount, today and desc all match. TextUtils.equals treats
     * two nulls as equal, so two headers with no date compare on the other three fields alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MatchScheduleHeader) {
            return TextUtils.equals(this.date, ((MatchScheduleHeader) obj).date)
                    && TextUtils.equals(this.matchCount, ((MatchScheduleHeader) obj).matchCount)
                    && TextUtils.equals(this.today, ((MatchScheduleHeader) obj).today)
                    && TextUtils.equals(this.desc, ((MatchScheduleHeader) obj).desc);
        }
        return super.equals(obj);
    }
}
