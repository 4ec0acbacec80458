/*
 * Exposes a season schedule's game dates and a UTC time held as a string of milliseconds.
 */
package com.midavel.sib.interfaces;

import com.midavel.sib.models.SeasonScheduleServiceModelGameDate;

import java.util.List;

public interface SeasonScheduleServiceDataProvider {

    List<SeasonScheduleServiceModelGameDate> getDates();
    String getUtcMillis();
}
