/*
 * Data holder for progress toward a next reward: whether all conditions are required, an earned
 * time, a status flag, and pending versus required check-in counts.
 */
package com.tencent.nbagametime.model;

public class CustomerNextBean {
    public boolean require_all_conditions;
    public String earned_at;
    public boolean status;
    public ActionsBean actions;

    public static class ActionsBean {
        public CheckinEventsBean checkin_events;

        public static class CheckinEventsBean {
            public int pending;
            public int required;
        }
    }
}
