/*
 * Reads the head coach name from JSON; optString gives an empty string when the key is missing.
 */
package com.midavel.sib.models;

import org.json.JSONObject;

public class Coach {

    public String headCoach;

    public Coach(JSONObject jsonObject) {
        this.headCoach = jsonObject.optString("headCoach");
    }

    public String getHeadCoach() {
        return headCoach;
    }
}
