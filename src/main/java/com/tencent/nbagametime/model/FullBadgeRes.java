/*
 * Holds badge progress: days already counted and the total, the full badge list, the current and
 * next badge, and the customer's badges. Badge describes a single badge, with dates kept as
 * strings and a tag list.
 */
package com.tencent.nbagametime.model;

import java.util.ArrayList;
import java.util.List;

public class FullBadgeRes {

    public int alreadyDays;
    public int totleDays;
    public ArrayList<Badge> nbabadges;
    public Badge currentBadge;
    public Badge nextBadge;

    public List<Badge> customerBadges;

    /**
     * VERSION is static and not final, so it is shared by every instance and can be reassigned.
     */
    public static String VERSION = "2016BADGES";

    {
        // This instance initializer runs with every constructor, so nbabadges starts as an empty
        // list rather than null until something assigns it.
        nbabadges = new ArrayList<>();
    }

    public static class Badge {

        public int id;
        public String name;
        public String display_name;
        public String description;
        public String instructions;
        public String badge_url;
        public String created_at;
        public String updated_at;
        public boolean featured;
        public boolean onlyOne;
        public String start_date;
        public String end_date;
        public String earned_at;
        public boolean status;
        public int points;
        public int postionType;
        public List<String> tags;
    }
}
